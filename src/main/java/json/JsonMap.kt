package json

import org.json.JSONObject

/**
 * A JSON object read as a map (the class was missing from the tree; written from MslAgent, its caller): the MSL
 * requests it builds and the answers it reads.
 */
class JsonMap(val map: Map<String, Any?>) {
    constructor(json: JSONObject) : this(json.keys().asSequence().associateWith { key -> json.get(key) })

    fun getObject(key: String): JsonMap = when (val value = map[key]) {
        is JsonMap -> value
        is JSONObject -> JsonMap(value)
        else -> throw IllegalArgumentException("$key is no object")
    }

    fun getInt(key: String): Int = (map[key] as Number).toInt()

    fun getLong(key: String): Long = (map[key] as Number).toLong()

    fun getString(key: String): String = map[key] as String

    fun optString(key: String, fallback: String?): String? = map[key] as? String ?: fallback

    fun toJson(): JSONObject = JSONObject().also { json ->
        for ((key, value) in map) json.put(key, if (value is JsonMap) value.toJson() else value ?: JSONObject.NULL)
    }

    override fun toString(): String = toJson().toString()
}
