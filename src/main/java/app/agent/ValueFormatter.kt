package app.agent

/**
 * Formats a value of a JSON tree: maps through [JsonPayload.formatMap], lists sorted and
 * joined element by element, anything else through its string form.
 */
internal class ValueFormatter(
    private val receiver: JsonPayload,
) : (Any?) -> String {

    companion object {
        private val separator = SocketClient.vHU("")
    }

    override fun invoke(p1: Any?): String = when (p1) {
        is Map<*, *> -> {
            receiver.formatMap(p1 as Map<String, Any?>)
        }
        is List<*> -> {
            val sortedElements = p1.sortedWith(SortingComparator())
            sortedElements.joinToString(separator = separator, prefix = "", postfix = "", transform = ValueFormatter(receiver))
        }
        else -> p1.toString()
    }
}
