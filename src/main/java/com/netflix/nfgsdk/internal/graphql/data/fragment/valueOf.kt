package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The achievement fragment's reader and writer under the names their callers use (missing from the tree); both go
 * through FragmentAdapters.
 */
class valueOf {
  class JSONException {
    object JSONException {
      fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError =
        FragmentAdapters.DataAdapter.fromJson(reader, customScalarAdapters)

      fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseError) {
        FragmentAdapters.DataAdapter.toJson(writer, customScalarAdapters, value)
      }
    }
  }
}
