/*
 * Records named events with optional JSON data as rows in the host app's eventlog content
 * provider; any insert failure is logged and swallowed.
 */
package com.netflix.nfgsdk.internal.c

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import com.netflix.mediaclient.Log
import org.json.JSONObject

object EventSink {

    fun logEvent(context: Context, name: String, eventData: JSONObject?) {
        try {
            Log.JSONException(TAG, "EventSink logEvent($name, $eventData)")
            // The authority comes from the package name, so each app targets its own provider.
            context.contentResolver.insert(
                Uri.parse("content://${context.packageName}.provider/eventlog"),
                ContentValues().apply {
                    put("eventName", name)
                    put("eventData", eventData?.toString())
                },
            )
        } catch (e: Exception) {
            Log.JSONException(TAG, "EventSink logEvent($name, $eventData) failed with $e")
        }
    }

    private const val TAG = "nf_EventSink"
}
