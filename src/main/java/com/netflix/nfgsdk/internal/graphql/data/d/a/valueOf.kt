/*
 * Turns AppView values into JSON strings and back, pairing the reader NoConnectionError with the
 * writer NetworkError.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.AppView

// Reads and writes the profile switch failure reason enum.
class valueOf {
  object NetworkError {
    /**
     * A null string fails at !! before AppView.ParseError.safeValueOf sees it.
     */
    fun NoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppView =
      AppView.ParseError.safeValueOf(reader.nextString()!!)

    fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppView) {
      // Writes the value's rawValue string.
      writer.value(value.rawValue)
    }
  }
}
