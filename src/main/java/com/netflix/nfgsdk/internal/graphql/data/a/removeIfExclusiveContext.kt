/*
 * Writes a leaderboard name and an entry limit into a JSON object the caller opened, in that
 * order.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.VolleyError

// Variables of LeaderboardTopEntriesPrevOccurrence (missing from the tree): writes $leaderboardName and $maxEntries.
object removeIfExclusiveContext {
  fun ParseError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VolleyError
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("maxEntries")
    // IntAdapter takes a non-null Int, so maxEntries is always written as a number, never as JSON
    // null.
    IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
  }
}
