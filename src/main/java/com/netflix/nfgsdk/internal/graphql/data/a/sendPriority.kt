/*
 * Writes the leaderboardName variable as a single name/value pair into an already open JSON
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.values

// Variables of LeaderboardInfoPrevOccurrence (missing from the tree): writes $leaderboardName.
object sendPriority {
  fun NoConnectionError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: values
  ) {
    writer.name("leaderboardName")
    // This goes through the non-null StringAdapter, so no JSON null can appear here.
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
  }
}
