/*
 * Serializes a RemovedContext input object with four optional fields: appVersion, appVersionState,
 * osVersion and sdkVersion. Each key is written only when its Optional is Present, always in that
 * fixed order. Three fields are plain nullable strings, and appVersionState reuses the ServerError
 * string adapter from NoConnectionError in this package. Deserializing throws, and the one shared
 * instance is NoConnectionError_3.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

class Logger private constructor() : Adapter<com.netflix.nfgsdk.internal.graphql.data.d.RemovedContext> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.d.RemovedContext = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.d.RemovedContext) {
        // Getter names don't match the JSON keys: NoConnectionError() feeds appVersion,
        // AuthFailureError() feeds appVersionState, ParseError() feeds osVersion and
        // NetworkError() feeds sdkVersion. Keep these pairings when editing.
        if (value.NoConnectionError() is Optional.Present) {
            writer.name("appVersion")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.NoConnectionError() as Optional.Present<String?>)
        }
        if (value.AuthFailureError() is Optional.Present) {
            writer.name("appVersionState")
            // nullable() writes JSON null for a Present(null), so NoConnectionError.toJson only
            // ever receives a non-null ServerError.
            com.netflix.nfgsdk.internal.graphql.data.d.a.NoConnectionError.NetworkError.nullable().optional().toJson(writer, customScalarAdapters, value.AuthFailureError() as Optional.Present<com.netflix.nfgsdk.internal.graphql.data.d.ServerError?>)
        }
        if (value.ParseError() is Optional.Present) {
            writer.name("osVersion")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.ParseError() as Optional.Present<String?>)
        }
        if (value.NetworkError() is Optional.Present) {
            writer.name("sdkVersion")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.NetworkError() as Optional.Present<String?>)
        }
    }

    companion object {
        @JvmField
        val NoConnectionError_3 = Logger()
    }
}
