/*
 * A value type naming a topic by id and carrying its details. Equality uses both fields, and the
 * hash reads the details' content. Its labels are decoded through SubscriptionUpdate.decode when
 * the companion loads.
 */
package subscriptions

import app.agent.JsonPayload

class Topic(
    val topicId: String,
    details: JsonPayload
) {
    val details: TopicDetails

    init {
        // The JsonPayload argument is assigned to a TopicDetails field. That compiles only because
        // JsonPayload is a TopicDetails, and it means details always holds a JsonPayload.
        this.details = details
    }

    override fun hashCode(): Int {
        // The cast cannot fail, because details is set only from the constructor. For example, a
        // topicId hash of 2 and a content hash of 5 give 2*31+5 = 67.
        return (this.details as JsonPayload).content.hashCode() + (this.topicId.hashCode() * 31)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is Topic)
            return false
        if (this.topicId != other.topicId)
            return false
        // details is compared with its own equals, whereas hashCode reads only its content.
        if (this.details != other.details)
            return false
        return true
    }

    override fun toString() =
        StringBuilder(
            topicPrefixLabel
        ).append(this.topicId).append(detailsLabel).append(this.details).append(')').toString()

    companion object {
        internal var topicPrefixLabel = ""
        internal var topicIdParamName = ""
        internal var detailsLabel = ""
        internal var detailsParamName = ""

        init {
            initLabels(false)
        }

        /** Decodes the string constants of this class. */
        @JvmStatic
        fun initLabels(reinitialize: Boolean) {
            if (reinitialize) {
                initLabels(false)
            }
            topicIdParamName = SubscriptionUpdate.decode("")
            topicPrefixLabel = SubscriptionUpdate.decode("")
            detailsLabel = SubscriptionUpdate.decode("")
            detailsParamName = SubscriptionUpdate.decode("")
        }
    }
}
