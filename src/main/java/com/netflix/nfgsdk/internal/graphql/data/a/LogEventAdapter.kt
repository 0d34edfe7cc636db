/*
 * Writes a logEvent as three JSON fields in a fixed order: ssoToken as a required string,
 * avatarDimension through send.JSONException, and locale as an optional string.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.logEvent
import com.netflix.nfgsdk.internal.graphql.data.d.a.send

// Serializes the logEvent input; input types are never read back
object LogEventAdapter : Adapter<logEvent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logEvent {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes only the names and values, with no beginObject or endObject, so the caller must
     * already have the enclosing JSON object open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logEvent) {
        writer.name("ssoToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
        writer.name("avatarDimension")
        send.JSONException(writer, customScalarAdapters, value.avatarDimension)
        writer.name("locale")
        // A null locale is still written, as the key followed by a JSON null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
    }
}
