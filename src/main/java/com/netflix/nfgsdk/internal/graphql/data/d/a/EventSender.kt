/*
 * Writes a Device input object as JSON with a single optional field, androidParams, which is
 * emitted only when its Optional is Present. Reading throws because the type is input-only.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

class EventSender private constructor() : Adapter<com.netflix.nfgsdk.internal.graphql.data.d.Device> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.d.Device = throw IllegalStateException("Input type used in output position")

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.d.Device) {
        // nullable() writes JSON null for a Present(null). For a non-null value, obj() wraps
        // IsDisabledAdapter's output in beginObject/endObject. The cast to a star-projected
        // adapter is unchecked, which is why toJson carries the suppression.
        if (value.JSONException() is Optional.Present) {
            writer.name("androidParams")
            (IsDisabledAdapter.obj().nullable().optional() as Adapter<Optional.Present<*>>).toJson(writer, customScalarAdapters, value.JSONException() as Optional.Present<*>)
        }
    }

    companion object {
        @JvmField
        val JSONException = EventSender()
    }
}
