/*
 * Writes leaderboardName and maxEntries, taken from a send instance, into the caller's open JSON
 * object. Both values use non-null adapters, so neither is ever written as JSON null.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.send

// Variables of LeaderboardPlayerCenteredEntriesPrevOccurrence (missing from the tree): writes $leaderboardName and
// $maxEntries.
object addContext {
  fun ParseError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: send
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("maxEntries")
    // IntAdapter writes the Int as a JSON number. Any range limit on maxEntries is up to the
    // server, because none is enforced here.
    IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
  }
}
