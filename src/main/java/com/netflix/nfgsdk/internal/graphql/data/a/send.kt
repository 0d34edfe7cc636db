/*
 * Writes the one leaderboardName variable, taken from a Request.ResourceLocationType value, into a
 * JSON object opened by the caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.Request

// Variables of LeaderboardCurrentPlayerEntry (missing from the tree): writes $leaderboardName.
object send {
  fun ParseError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Request.ResourceLocationType
  ) {
    writer.name("leaderboardName")
    // The non-null StringAdapter means the key always carries a string.
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
  }
}
