package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The adapter of the leaderboardEntries fragment under the name its callers use (missing from the tree); it reads and
 * writes through TimeoutErrorAdapters.
 */
class sendPriority {
  object NoConnectionError : Adapter<TimeoutError> by TimeoutErrorAdapters.TimeoutErrorAdapter {
    object AuthFailureError {
      fun NoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError =
        TimeoutErrorAdapters.TimeoutErrorAdapter.read(reader, customScalarAdapters)

      fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError) {
        TimeoutErrorAdapters.TimeoutErrorAdapter.write(writer, customScalarAdapters, value)
      }
    }
  }
}
