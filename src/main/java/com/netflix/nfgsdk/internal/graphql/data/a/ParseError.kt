/*
 * Reads and writes a response object holding one required string, createAutoLoginToken, through
 * StringAdapter. fromJson loops over keys until selectName reports no more listed names, and
 * toJson writes only the key and value, leaving the surrounding braces to the caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal class ParseError {
  internal object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.NetworkError.AuthFailureError> {
    private val RESPONSE_NAMES = listOf("createAutoLoginToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NetworkError.AuthFailureError {
      var createAutoLoginToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> createAutoLoginToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A key that never appears leaves createAutoLoginToken null, so the !! throws instead of
      // building a partial result.
      return com.netflix.nfgsdk.internal.graphql.data.NetworkError.AuthFailureError(
          createAutoLoginToken = createAutoLoginToken!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.NetworkError.AuthFailureError) {
      writer.name("createAutoLoginToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.createAutoLoginToken)
    }
  }
}
