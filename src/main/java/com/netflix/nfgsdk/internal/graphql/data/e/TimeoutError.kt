/*
 * Compiles the selection tree for ngpLeaderboard(leaderboardName), paged forward. Under the
 * NGPLeaderboard fragment it selects the board's name and moreEntries(after, first), and the
 * entries use the shared NGPLeaderboard_EntriesConnection fragment selections. It differs from
 * ServerError only in the moreEntries arguments, so forward and backward pages of the same board
 * are keyed apart in the cache.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

// Selections are declared innermost first so each one is initialized before it is referenced.
object TimeoutError {
  /**
   * Selecting __typename next to the fragment lets the runtime confirm that the concrete type is
   * NGPLeaderboard_EntriesConnection before it applies the fragment's fields.
   */
  private val entriesConnectionSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
      name = "__typename", type =
      com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()).
      build(), CompiledFragment.Builder(
      "NGPLeaderboard_EntriesConnection", listOf(
          "NGPLeaderboard_EntriesConnection")).
      selections(
      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.a.Request.ResourceLocationType.JSONException()).
      build())

  /**
   * after and first are read from the operation's variables, so first = 25 and first = 50 give two
   * distinct moreEntries cache keys even when after is the same.
   */
  private val moreEntriesSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "name", type =
      com.netflix.nfgsdk.internal.graphql.data.d.eventAdded.ParseError.AuthFailureError().notNull()).
      build(), CompiledField.Builder(
      name = "moreEntries", type =
      com.netflix.nfgsdk.internal.graphql.data.d.getCurrentTimeInMs.AuthFailureError.ParseError()).
      arguments(listOf(CompiledArgument(name = "after", value =
              CompiledVariable("after")), CompiledArgument(name = "first", value =
              CompiledVariable("first")))).
      selections(
      selections = entriesConnectionSelections).
      build())

  /**
   * The fragment's only possible type is NGPLeaderboard, so its fields apply only when __typename
   * reports that type.
   */
  private val leaderboardSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename", type =
      com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()).
      build(), CompiledFragment.Builder(
      "NGPLeaderboard", listOf(
          "NGPLeaderboard")).
      selections(
      selections = moreEntriesSelections).
      build())

  /**
   * leaderboardName is resolved from the variables, so each board name gets its own root cache
   * key.
   */
  private val ngpLeaderboardSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "ngpLeaderboard", type =
      com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSchema.AuthFailureError.NetworkError()).
      arguments(listOf(CompiledArgument(name = "leaderboardName", value =
              CompiledVariable("leaderboardName")))).
      selections(
      selections = leaderboardSelections).
      build())

  fun selections(): List<CompiledSelection> = ngpLeaderboardSelections
}
