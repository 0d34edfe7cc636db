package app.sync

import logging.LogContext

class TypeFilterLogger : LogContext(tag) {
    companion object {
        lateinit var tag: String
        lateinit var expectedType: String
        lateinit var paramName: String

        init {
            initStrings(reinit = false)
        }

        // Assigns the decoded constants; a true reinit runs the assignment once more first.
        fun initStrings(reinit: Boolean) {
            if (reinit) initStrings(reinit = false)
            tag = Flag.decodeString("")
            expectedType = Flag.decodeString("")
            paramName = Flag.decodeString("")
        }
    }

    // Returns whether the given type equals the expected type.
    fun matchesType(type: String): Boolean = type == expectedType
}
