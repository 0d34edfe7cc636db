/*
 * Serializes an init input object in which userLoginId and password are required and always
 * written. countryCode is written only when its Optional is Present. Deserializing throws
 * IllegalStateException.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

class ParseError private constructor() : Adapter<com.netflix.nfgsdk.internal.graphql.data.d.init> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.d.init = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.d.init) {
        writer.name("userLoginId")
        // StringAdapter needs a non-null String, so these two fields can never be omitted or null.
        // JSONException() maps to userLoginId and NoConnectionError() maps to password.
        StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())

        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())

        // Absent omits countryCode, while Present(null) writes countryCode as JSON null.
        if (value.NetworkError() is Optional.Present) {
            writer.name("countryCode")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.NetworkError() as Optional.Present<String?>)
        }
    }

    companion object {
        @JvmField
        val NetworkError = ParseError()
    }
}
