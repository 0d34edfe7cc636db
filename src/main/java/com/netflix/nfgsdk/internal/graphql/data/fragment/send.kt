package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The leaderboardEntry fragment's reader and writer under the names their callers use (missing from the tree); both
 * go through VolleyErrorAdapters.
 */
class send {
  class AuthFailureError {
    object NoConnectionError_3 {
      fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError =
        VolleyErrorAdapters.VolleyErrorAdapter.read(reader, customScalarAdapters)

      fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError?) {
        if (value != null) VolleyErrorAdapters.VolleyErrorAdapter.write(writer, customScalarAdapters, value)
      }
    }
  }
}
