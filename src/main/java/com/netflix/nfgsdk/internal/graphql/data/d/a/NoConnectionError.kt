/*
 * Converts ServerError values to and from a bare JSON string, and unlike the input-only adapters
 * beside it, its fromJson works too. Callers wrap it with nullable() wherever null is allowed.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class NoConnectionError private constructor() : Adapter<com.netflix.nfgsdk.internal.graphql.data.d.ServerError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.d.ServerError {
        // The !! throws if nextString() yields null, so JSON null has to be handled by a
        // nullable() wrapper first.
        return com.netflix.nfgsdk.internal.graphql.data.d.ServerError.AuthFailureError.NetworkError(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.d.ServerError) {
        writer.value(value.NetworkError())
    }

    companion object {
        @JvmField
        val NetworkError = NoConnectionError()
    }
}
