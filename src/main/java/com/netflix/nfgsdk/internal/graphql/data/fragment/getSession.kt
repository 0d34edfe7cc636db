package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The snapshot fragment's reader and writer under the names their callers use (missing from the tree); both go
 * through SnapshotAdapters.
 */
class getSession {
  class NoConnectionError {
    object NetworkError {
      fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Snapshot =
        SnapshotAdapters.SnapshotAdapter.read(reader, customScalarAdapters)

      fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Snapshot) {
        SnapshotAdapters.SnapshotAdapter.write(writer, customScalarAdapters, value)
      }
    }
  }
}
