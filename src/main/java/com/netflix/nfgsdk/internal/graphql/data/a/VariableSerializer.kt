/*
 * Writes three variables of a paged leaderboard request from a sendPriority instance into the
 * caller's open JSON object. leaderboardName is a required string, while first and after go
 * through nullable adapters. Each of the three names is always written.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.sendPriority

// Variables of LeaderboardMoreEntriesForwardPrevOccurrence (missing from the tree): writes $leaderboardName, $first
// and $after.
object VariableSerializer {
  fun serialize(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: sendPriority
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("first")
    // A null page size is written as "first": null rather than leaving the key out, since the name
    // is emitted before the adapter runs.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("after")
    // after is likewise written as JSON null when no cursor is set, for example on the first page.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.after)
  }
}
