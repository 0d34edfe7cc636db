/*
 * Writes the three variables of ServerError, in a fixed order, into a JSON object that the caller
 * has already opened; it writes no braces itself.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ServerError

// Variables of LeaderboardMoreEntriesBackwardPrevOccurrence (missing from the tree): writes $leaderboardName, $last
// and $before.
object ExtLogger {
  fun NetworkError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ServerError
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("last")
    // The nullable adapters write null as JSON null, so all three keys appear even when last or
    // before is unset.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.last)
    writer.name("before")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.before)
  }
}
