/*
 * Describes the response for a leaderboard's previous occurrence, returning its name and the
 * current player's entry. The levels nest as root field, NGPLeaderboard fragment, leaderboard
 * fields, entry fragment. The entry's fields are supplied by PlayerRank. Lists are declared
 * innermost first, because each object property must be initialized before another references it.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSource

// Selections for the previous occurrence of a leaderboard with the current player's entry.
object PreviousOccurrenceSelections {
  /**
   * __typename is requested beside the NGPLeaderboard_Entry fragment so the parser can confirm the
   * entry's type before reading the PlayerRank fields.
   */
  private val __entrySelections =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "__typename",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError())
        )
        .build(),
                CompiledFragment.Builder(
  	  "NGPLeaderboard_Entry",
  	  listOf("NGPLeaderboard_Entry")
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.a.PlayerRank.selections())
        .build())

  /**
   * name is declared non-null. currentPlayerEntry is not wrapped in non-null at this level.
   */
  private val __entryFields =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "name",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.eventAdded.ParseError.AuthFailureError())
        )
        .build(),
                CompiledField.Builder(
  	  name = "currentPlayerEntry",
  	  type = getLoggingSource.NoConnectionError.NoConnectionError()
        )
        .selections(__entrySelections)
        .build())

  /**
   * The NGPLeaderboard fragment applies the name and currentPlayerEntry fields only when
   * __typename matches.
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
        .selections(__entryFields)
        .build())

  /**
   * This has the same root field and leaderboardName variable as LeaderboardEntriesSelections, but
   * selects the player's entry instead of further entries.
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
