package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The recurringStateEntries fragment's adapter under the names its callers use (missing from the tree); it reads and
 * writes through StartAdapters.
 */
class init {
  object NetworkError : Adapter<start> by StartAdapters.StartAdapter {
    object NetworkError {
      fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): start =
        StartAdapters.StartAdapter.read(reader, customScalarAdapters)

      fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: start) {
        StartAdapters.StartAdapter.write(writer, customScalarAdapters, value)
      }
    }
  }
}
