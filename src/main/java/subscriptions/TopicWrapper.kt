/*
 * A Subscription that holds only a Topic. Equality and hash delegate to that Topic, and toString
 * wraps it in a decoded label and a closing parenthesis.
 */
package subscriptions

class TopicWrapper(
    override val topic: Topic
) : Subscription {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is TopicWrapper)
            return false
        if (this.topic != other.topic)
            return false
        return true
    }

    /**
     * Delegating to topic keeps the hash consistent with equals. Wrappers of equal topics
     * therefore land in the same hash bucket.
     */
    override fun hashCode() =
        this.topic.hashCode()

    override fun toString() =
        StringBuilder(
            wrapperLabel
        ).append(this.topic).append(')').toString()

    companion object {
        internal var wrapperLabel = ""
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
            // Both labels come from SubscriptionUpdate.decode. Its table is built once on the
            // first call and shared with the other classes that call it.
            wrapperLabel = SubscriptionUpdate.decode("")
            topicLabel = SubscriptionUpdate.decode("")
        }
    }
}
