package com.netflix.nfgsdk.internal.g

import com.netflix.cl.model.Data
import com.netflix.cl.model.TrackingInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * The tracking info a push notification carries, as the JSON text it came with. Text that is not
 * a JSON object is kept as an empty one.
 */
class NetworkError(private val json: String?) : Data(), TrackingInfo {

    override fun toJSONObject(): JSONObject =
        try {
            if (json.isNullOrEmpty()) JSONObject() else JSONObject(json)
        } catch (e: JSONException) {
            JSONObject()
        }
}
