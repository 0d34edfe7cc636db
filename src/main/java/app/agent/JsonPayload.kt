package app.agent

import app.subscriptions.Payload
import org.json.JSONArray
import org.json.JSONObject

/**
 * Wraps a [JSONObject] together with a canonical string form of its contents, in which
 * map keys are sorted and list elements ordered, so that payloads compare by content.
 */
class JsonPayload(val json: JSONObject) : Payload {

    companion object {
        private val toStringPrefix = SocketClient.vHU("")
        private val separator = SocketClient.vHU("")

        /**
         * Converts a JSONObject into a LinkedHashMap in the object's key order. Nested
         * JSONObjects become maps, JSONArrays become lists and JSONObject.NULL becomes null;
         * other values remain unchanged.
         */
        private fun toMap(jsonObject: JSONObject): LinkedHashMap<String, Any?> {
            val keys = jsonObject.keys().asSequence()

            val map = linkedMapOf<String, Any?>()

            keys.forEach { key ->
                map[key] = when (val value = jsonObject.get(key)) {
                    is JSONArray -> {
                        val convertedList = buildMap {
                            for (i in 0 until value.length()) {
                                val element = value[i]
                                this[i.toString()] = element
                            }
                        }
                        toMap(JSONObject(convertedList)).values.toList()
                    }
                    is JSONObject -> toMap(value)
                    JSONObject.NULL -> null
                    else -> value
                }
            }

            return map
        }
    }

    val canonical: String = formatMap(toMap(json))

    fun formatMap(theMap: Map<String, Any?>): String = theMap.toSortedMap().entries.joinToString(
        separator = separator,
        prefix = "",
        postfix = "",
        transform = EntryFormatter(this),
    )

    /**
     * Two JsonPayload instances are equal if they are of the same class and have
     * identical canonical strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as JsonPayload
        return canonical == other.canonical
    }

    /**
     * Hash of the canonical string, consistent with [equals].
     */
    override fun hashCode(): Int = canonical.hashCode()

    override fun toString(): String {
        return buildString {
            append(toStringPrefix)
            append(canonical)
            append(')')
        }
    }
}
