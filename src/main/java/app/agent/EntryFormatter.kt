package app.agent

/**
 * Formats a map entry: nested maps and lists by their canonical form, anything else
 * through the entry's own string form.
 */
internal class EntryFormatter(
    private val receiver: JsonPayload,
) : (Map.Entry<String, Any?>) -> String {

    companion object {
        private val separator = SocketClient.vHU("")
    }

    override fun invoke(p1: Map.Entry<String, Any?>): String = when (p1.value) {
        is Map<*, *> -> {
            val theMap = p1.value as Map<String, Any?>
            receiver.formatMap(theMap)
        }
        is List<*> -> {
            val theList = p1.value as List<Any?>
            val sortedElements = theList.sortedWith(SortingComparator())
            sortedElements.joinToString(separator = separator, prefix = "", postfix = "", transform = ValueFormatter(receiver))
        }
        else -> p1.toString()
    }
}
