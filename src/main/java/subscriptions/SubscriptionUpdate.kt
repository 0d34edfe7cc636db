/*
 * A value type for one update to a subscription: an id, an update time, a JSON payload and the
 * Topic it belongs to. Equality covers all four fields, and the hash combines them in the same
 * order. The companion's decode is the shared helper that the other classes in this package call
 * to fill their labels. Its key table is built on the first call and reused afterwards.
 */
package subscriptions

class SubscriptionUpdate(
    val subscriptionId: String,
    val updatedAt: Long,
    val data: SubscriptionPayload,
    override val topic: Topic
) : Subscription {
    override fun hashCode(): Int {
        // This uses the usual 31-multiplier scheme in field order. For example, field hashes 1, 2,
        // 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810, and overflow wraps around. data.json.hashCode
        // equals data.hashCode, so the hash agrees with equals.
        return topic.hashCode() + (data.json.hashCode() + ((updatedAt.hashCode()
            + (this.subscriptionId.hashCode() * 31)) * 31)) * 31
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is SubscriptionUpdate)
            return false
        if (this.subscriptionId != other.subscriptionId)
            return false
        if (this.updatedAt != other.updatedAt)
            return false
        if (this.data != other.data)
            return false
        if (this.topic != other.topic)
            return false
        return true
    }

    override fun toString() =
        StringBuilder(
            subscriptionIdLabel
        ).append(this.subscriptionId).append(updatedAtLabel).append(this.updatedAt).append(dataLabel)
            .append(this.data).append(topicLabel).append(this.topic).append(')').toString()

    companion object {
        @JvmField
        var decodeTable: CharArray? = null
        internal var subscriptionIdLabel = ""
        internal var subscriptionIdParamName = ""
        internal var topicLabel = ""
        internal var topicParamName = ""
        internal var dataLabel = ""
        internal var dataParamName = ""
        internal var updatedAtLabel = ""

        // decodeTable and the labels are declared above this block, so their initializers run
        // before it and cannot overwrite what initLabels writes. The first decode here also builds
        // the table.
        init {
            initLabels(false)
        }

        /** Decodes the string constants of this class. */
        @JvmStatic
        fun initLabels(reinitialize: Boolean) {
            if (reinitialize) {
                initLabels(false)
            }
            updatedAtLabel = decode("")
            dataParamName = decode("")
            dataLabel = decode("")
            topicParamName = decode("")
            topicLabel = decode("")
            subscriptionIdParamName = decode("")
            subscriptionIdLabel = decode("")
        }

        /** XORs each character of [s] with a generated key table. */
        @JvmStatic
        fun decode(s: String): String {
            // The cached table serves every later call. Topic, TopicFailure, TopicUnsubscribe,
            // TopicWrapper, OpenStateOn and OpenStateOff all call this method, so they all share
            // it.
            var table = decodeTable
            if (table == null) {
                table = CharArray(32767)
                decodeTable = table
                var seed = 3
                for (index in 0 until 32767) {
                    // seed stays in 0..62, because each term is non-negative and the sum is
                    // reduced mod 63.
                    seed = (seed + (seed xor index) + 62) % 63
                    table[index] = seed.toChar()
                }
            }
            val decoded = CharArray(s.length)
            val chars = s.toCharArray()
            // The output always has the same length as the input. An input longer than 32767
            // characters runs past the table.
            for (i in 0 until s.length) {
                decoded[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(decoded)
        }
    }
}
