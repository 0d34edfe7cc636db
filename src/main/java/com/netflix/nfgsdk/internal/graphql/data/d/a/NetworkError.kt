/*
 * Converts the start enum between JSON strings and values through two plain functions:
 * NoConnectionError reads and JSONException writes.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.start

// Reads and writes the LoginFailureCause enum.
class NetworkError {
  object AuthFailureError {
    /**
     * A null string throws at !!; otherwise start.ParseError.safeValueOf picks the value.
     */
    fun NoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): start =
      start.ParseError.safeValueOf(reader.nextString()!!)

    fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: start) {
      // Emits the value's rawValue string.
      writer.value(value.rawValue)
    }
  }
}
