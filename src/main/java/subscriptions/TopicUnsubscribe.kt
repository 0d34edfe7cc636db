/*
 * A RequestUpdate value naming a topic to unsubscribe from. Equality and hash depend only on the
 * topic name. toString passes a decoded label, the name and ')' to StringBuilderUtils.build.
 */
package subscriptions

import b.StringBuilderUtils

class TopicUnsubscribe(
    val topicName: String
) : RequestUpdate() {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is TopicUnsubscribe)
            return false
        // Only topicName is compared. Any two instances with equal names are equal and hash alike.
        if (this.topicName != other.topicName)
            return false
        return true
    }

    override fun hashCode() =
        this.topicName.hashCode()

    override fun toString() =
        StringBuilderUtils.build(
            StringBuilder(
                topicLabel
            ), this.topicName, ')'
        )

    companion object {
        internal var topicNameParamName = ""
        internal var topicLabel = ""

        init {
            initLabels(false)
        }

        /** Decodes the string constants of this class. */
        @JvmStatic
        fun initLabels(reinitialize: Boolean) {
            if (reinitialize) {
                initLabels(false)
            }
            topicNameParamName = SubscriptionUpdate.decode("")
            // The labels are decoded through SubscriptionUpdate.decode, which builds its table on
            // first use.
            topicLabel = SubscriptionUpdate.decode("")
        }
    }
}
