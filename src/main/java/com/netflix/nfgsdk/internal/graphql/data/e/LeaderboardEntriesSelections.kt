/*
 * Describes the response for paging more entries of a leaderboard's previous occurrence. Each
 * level is defined as a separate list, from the innermost outward: connection fragment,
 * leaderboard fields, leaderboard fragment, root field. Each list refers only to ones declared
 * above it, because object properties initialize in textual order. The root field and its argument
 * match PreviousOccurrenceSelections, and the two differ only beneath NGPLeaderboard.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.d.getCurrentTimeInMs
import com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSchema

// Selections for paging further entries of a previous leaderboard occurrence.
object LeaderboardEntriesSelections {
  /**
   * The connection's own fields come from the selections exposed under fragment.a, spread only
   * when __typename is NGPLeaderboard_EntriesConnection.
   */
  private val __connectionSelections =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "__typename",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError())
        )
        .build(),
                CompiledFragment.Builder(
  	  "NGPLeaderboard_EntriesConnection",
  	  listOf("NGPLeaderboard_EntriesConnection")
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.a.Request.ResourceLocationType.JSONException())
        .build())

  /**
   * The arguments for moreEntries are passed through from variables named "after" and "first". The
   * operation must declare both variables. The name field is non-null, but moreEntries is not
   * wrapped in non-null at this level.
   */
  private val __connectionFields =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "name",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.eventAdded.ParseError.AuthFailureError())
        )
        .build(),
                CompiledField.Builder(
  	  name = "moreEntries",
  	  type = getCurrentTimeInMs.AuthFailureError.ParseError()
        )
        .arguments(listOf(CompiledArgument(
  	  name = "after",
  	  value = CompiledVariable("after")
        ), CompiledArgument(
  	  name = "first",
  	  value = CompiledVariable("first")
        )))
        .selections(__connectionSelections)
        .build())

  /**
   * __typename comes first so the parser can match the NGPLeaderboard fragment before reading name
   * and moreEntries.
   */
  private val __leaderboardSelections =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "__typename",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError())
        )
        .build(),
                CompiledFragment.Builder(
  	  "NGPLeaderboard",
  	  listOf("NGPLeaderboard")
        )
        .selections(__connectionFields)
        .build())

  /**
   * Only leaderboardName is bound at the root. The after and first variables are consumed two
   * levels deeper, on moreEntries.
   */
  val __previousOccurrenceSelections = listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "ngpLeaderboard_previousOccurrence",
  	  type = getLoggingSchema.AuthFailureError.NetworkError()
        )
        .arguments(listOf(CompiledArgument(
  	  name = "leaderboardName",
  	  value = CompiledVariable("leaderboardName")
        )))
        .selections(__leaderboardSelections)
        .build())

}
