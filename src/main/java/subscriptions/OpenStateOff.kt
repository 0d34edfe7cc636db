/*
 * An immutable FlagBase value holding one Boolean that defaults to false. Equality and hash depend
 * only on that Boolean and the exact class. toString formats the flag after a prefix that
 * initLabels decodes once, when the companion is first loaded.
 */
package subscriptions

import e0.StringFormatter

class OpenStateOff(
    private val isOpen: Boolean = false
) : FlagBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // The check is for this exact class, so an OpenStateOn with the same flag is never equal
        // to this one.
        if (other !is OpenStateOff)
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
        internal var prefix = ""

        init {
            initLabels(false)
        }

        /** Decodes the string constants of this class. */
        @JvmStatic
        fun initLabels(reinitialize: Boolean) {
            if (reinitialize) {
                // With reinitialize set, the inner call decodes once and this call decodes again.
                // Both calls write the same value into prefix.
                initLabels(false)
            }
            prefix = SubscriptionUpdate.decode("")
        }
    }
}
