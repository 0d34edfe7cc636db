/*
 * Wraps one JSONObject as a value. Equality, hash and toString all go through that object. Two
 * labels are decoded with ShortInitLoading.decode when the companion loads.
 */
package subscriptions

import com.netflix.mediaclient.service.user.ShortInitLoading
import org.json.JSONObject

class SubscriptionPayload(
    val json: JSONObject
) {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is SubscriptionPayload)
            return false
        // JSONObject does not override equals or hashCode, so two payloads match only when they
        // wrap the same JSONObject instance. Equal content alone is not enough.
        if (this.json != other.json)
            return false
        return true
    }

    override fun hashCode() =
        this.json.hashCode()

    override fun toString() =
        StringBuilder(
            dataLabel
        ).append(this.json).append(')').toString()

    companion object {
        internal var dataLabel = ""
        internal var keyLabel = ""

        init {
            initLabels(false)
        }

        /** Decodes the string constants of this class. */
        @JvmStatic
        fun initLabels(reinitialize: Boolean) {
            if (reinitialize) {
                initLabels(false)
            }
            // Both labels use ShortInitLoading.decode, not the SubscriptionUpdate key that the
            // other classes in this package use.
            keyLabel = ShortInitLoading.decode("")
            dataLabel = ShortInitLoading.decode("")
        }
    }
}
