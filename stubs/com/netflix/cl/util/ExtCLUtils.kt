// Stand-in for the client-logging library's JSON helpers (com.netflix.cl.util, missing from the tree).
package com.netflix.cl.util

import org.json.JSONObject

object ExtCLUtils {
    /** Puts [value] under [key] when it is not null. */
    @JvmStatic
    fun addStringToJson(json: JSONObject, key: String, value: String?) {
        if (value != null) json.put(key, value)
    }
}
