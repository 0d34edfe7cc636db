/*
 * An immutable FlagBase value holding one Boolean that defaults to true. It compares and hashes by
 * that Boolean within this exact class. toString passes a decoded prefix, the flag and a closing
 * parenthesis to StringFormatter.build.
 */
package subscriptions

import e0.StringFormatter

class OpenStateOn(
    private val isOpen: Boolean = true
) : FlagBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // The check is for this exact class, so OpenStateOff(true) is never equal to
        // OpenStateOn(true).
        if (other !is OpenStateOn)
            return false
        if (this.isOpen != other.isOpen)
            return false
        return true
    }

    override fun hashCode() =
        this.isOpen.hashCode()

    override fun toString() =
        StringFormatter.build(
            StringBuilder(
                prefix
            ), this.isOpen, ')'
        )

    companion object {
        internal var prefix: String = ""

        /** Decodes the string constants of this class. */
        @JvmStatic
        fun initLabels(reinitialize: Boolean) {
            if (reinitialize) {
                initLabels(false)
            }
            prefix = SubscriptionUpdate.decode("")
        }

        // prefix is declared above this block, so its initializer runs first and the value that
        // initLabels writes is the one that is kept.
        init {
            initLabels(false)
        }
    }
}
