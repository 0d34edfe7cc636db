/*
 * A RequestUpdate value recording that a named topic failed, together with a reason string.
 * Equality and hash use both strings. toString puts the decoded labels around them via
 * StringBuilderUtils.build.
 */
package subscriptions

import b.StringBuilderUtils

class TopicFailure(
    val topicName: String,
    private val reason: String
) : RequestUpdate() {
    override fun toString() =
        StringBuilderUtils.build(
            StringBuilder(
                topicPrefixLabel
            ).append(this.topicName).append(reasonLabel),
            this.reason, ')'
        )

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is TopicFailure)
            return false
        if (this.topicName != other.topicName)
            return false
        if (this.reason != other.reason)
            return false
        return true
    }

    override fun hashCode() =
        this.reason.hashCode() + (this.topicName.hashCode() * 31)

    companion object {
        internal var topicPrefixLabel = ""
        internal var topicNameParamName = ""
        internal var reasonLabel = ""
        internal var reasonParamName = ""

        init {
            initLabels(false)
        }

        /** Decodes the string constants of this class. */
        @JvmStatic
        fun initLabels(reinitialize: Boolean) {
            if (reinitialize) {
                initLabels(false)
            }
            reasonParamName = SubscriptionUpdate.decode("")
            // All four labels come from the shared SubscriptionUpdate.decode table. The first
            // class to call it builds that table.
            reasonLabel = SubscriptionUpdate.decode("")
            topicPrefixLabel = SubscriptionUpdate.decode("")
            topicNameParamName = SubscriptionUpdate.decode("")
        }
    }
}
