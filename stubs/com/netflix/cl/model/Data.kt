// Stand-in for the client-logging library's model base (com.netflix.cl.model, missing from the tree): every
// event, session, context and record is a named set of fields that it writes out as JSON.
package com.netflix.cl.model

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class Data(private vararg val fields: Pair<String, Any?>) {

    private val contextTypes = ArrayList<String>()

    protected fun addContextType(type: String) {
        contextTypes.add(type)
    }

    protected fun addStringToJson(json: JSONObject, key: String, value: String?) {
        ExtCLUtils.addStringToJson(json, key, value)
    }

    @Throws(JSONException::class)
    open fun toJSONObject(): JSONObject {
        val json = JSONObject()
        json.put("type", if (contextTypes.isEmpty()) javaClass.simpleName else contextTypes.last())
        for ((key, value) in fields) {
            if (value != null) json.put(key, toJson(value))
        }
        return json
    }

    override fun toString(): String = toJSONObject().toString()

    companion object {
        internal fun toJson(value: Any): Any = when (value) {
            is Data -> value.toJSONObject()
            is Enum<*> -> value.name
            is Array<*> -> JSONArray().also { a -> value.forEach { if (it != null) a.put(toJson(it)) } }
            is Iterable<*> -> JSONArray().also { a -> value.forEach { if (it != null) a.put(toJson(it)) } }
            else -> JSONObject.wrap(value) ?: value.toString()
        }
    }
}
