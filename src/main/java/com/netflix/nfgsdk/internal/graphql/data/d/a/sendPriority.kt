/*
 * Serializes a Severed input object as three keys that are always present, written in this order:
 * statDefinitionName, statValue and idempotentKey. Reading throws because the type is input-only.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class sendPriority private constructor() : Adapter<com.netflix.nfgsdk.internal.graphql.data.d.Severed> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.d.Severed = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.d.Severed) {
        writer.name("statDefinitionName")
        StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())

        writer.name("statValue")
        // AnyAdapter writes statValue according to its runtime type, emitting numbers, strings,
        // booleans, maps, lists and null as the matching JSON. The two StringAdapter keys, by
        // contrast, require non-null strings.
        AnyAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

        writer.name("idempotentKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
    }

    companion object {
        @JvmField
        val JSONException = sendPriority()
    }
}
