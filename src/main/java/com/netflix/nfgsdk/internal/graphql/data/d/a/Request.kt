/*
 * Serializes a flush input object as two required strings, written in this order: achievementName
 * from AuthFailureError() and idempotentKey from NetworkError(). Reading throws because the type
 * is input-only.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class Request private constructor() : Adapter<com.netflix.nfgsdk.internal.graphql.data.d.flush> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.d.flush = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.d.flush) {
        // There is no Optional check here, so both keys appear in every payload and both values
        // must be non-null strings.
        writer.name("achievementName")
        StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

        writer.name("idempotentKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
    }

    companion object {
        @JvmField
        val ParseError = Request()
    }
}
