package app.sync

import com.netflix.mediaclient.service.user.ShortInitLoading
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
            tag = ShortInitLoading.decode("")
            expectedType = ShortInitLoading.decode("")
            paramName = ShortInitLoading.decode("")
        }
    }

    // Returns whether the given type equals the expected type.
    fun matchesType(type: String): Boolean = type == expectedType
}
