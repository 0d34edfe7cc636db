/*
 * Compiles the selection tree for ngpLeaderboard(leaderboardName), paged backward. Under the
 * NGPLeaderboard fragment it selects the board's name and moreEntries(before, last), and the
 * entries use the shared NGPLeaderboard_EntriesConnection fragment selections. Its shape matches
 * Request.ResourceLocationType, but it is rooted at ngpLeaderboard rather than
 * ngpLeaderboard_previousOccurrence, so the two store their entries under different root fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

// Selections are declared innermost first so each one is initialized before it is referenced.
object ServerError {
  /**
   * __typename has to be selected so the runtime can match the connection's concrete type against
   * NGPLeaderboard_EntriesConnection before it applies the fragment.
   */
  private val entriesConnectionSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename", type =
      com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()).
      build(), CompiledFragment.Builder(
      "NGPLeaderboard_EntriesConnection", listOf(
          "NGPLeaderboard_EntriesConnection")).
      selections(
      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.a.Request.ResourceLocationType.JSONException()).
      build())

  /**
   * moreEntries has no notNull(), so a response may leave it null. Its before and last arguments
   * are read from the operation's variables and become part of its cache key.
   */
  private val moreEntriesSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "name", type =
      com.netflix.nfgsdk.internal.graphql.data.d.eventAdded.ParseError.AuthFailureError().notNull()).
      build(), CompiledField.Builder(
      name = "moreEntries", type =
      com.netflix.nfgsdk.internal.graphql.data.d.getCurrentTimeInMs.AuthFailureError.ParseError()).
      arguments(listOf(CompiledArgument(name = "before", value =
              CompiledVariable("before")), CompiledArgument(name = "last", value =
              CompiledVariable("last")))).
      selections(
      selections = entriesConnectionSelections).
      build())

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
   * The root field has no notNull(), so a response may return null for the whole board.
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
