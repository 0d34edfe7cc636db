package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The snapshotLite fragment's reader and writer under the names their callers use (missing from the tree); both go
 * through LogEventAdapters.
 */
class removeIfExclusiveContext {
  class ParseError {
    object JSONException {
      fun NoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnapshotLite =
        LogEventAdapters.LogEventAdapter.read(reader, customScalarAdapters)

      fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnapshotLite) {
        LogEventAdapters.LogEventAdapter.write(writer, customScalarAdapters, value)
      }
    }
  }
}
