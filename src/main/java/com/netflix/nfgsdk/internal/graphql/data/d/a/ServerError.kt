/*
 * Serializes a resetState input object with the same two required keys as Request, achievementName
 * and idempotentKey, always written in that order. Reading throws IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class ServerError private constructor() : Adapter<com.netflix.nfgsdk.internal.graphql.data.d.resetState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.d.resetState = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.d.resetState) {
        // Unlike Request, this adapter takes achievementName from NetworkError() and idempotentKey
        // from JSONException(). The getter-to-key mapping differs between the two adapters even
        // though the output shape matches.
        writer.name("achievementName")
        StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())

        writer.name("idempotentKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
    }

    companion object {
        @JvmField
        val NetworkError = ServerError()
    }
}
