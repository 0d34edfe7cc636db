/*
 * Compiles the selection tree for ngpLeaderboard_previousOccurrence(leaderboardName). Under the
 * NGPLeaderboard fragment it selects the board's name and topEntries, and the entries use the
 * shared NGPLeaderboard_EntriesConnection fragment selections. selections() returns the root list
 * for the Apollo runtime to walk.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

// Selections are declared innermost first so each one is initialized before it is referenced.
object VolleyError {
  /**
   * __typename is selected alongside the fragment so the runtime can check the concrete type
   * before it applies the shared entry fields.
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
   * The field argument is named first, but its value comes from the variable maxEntries, so
   * maxEntries is the variable to set. With maxEntries = 10, the field is keyed as topEntries with
   * first = 10.
   */
  private val topEntriesSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
      name = "name", type =
      com.netflix.nfgsdk.internal.graphql.data.d.eventAdded.ParseError.AuthFailureError().notNull()).
      build(), CompiledField.Builder(
      name = "topEntries", type =
      com.netflix.nfgsdk.internal.graphql.data.d.getCurrentTimeInMs.AuthFailureError.ParseError()).
      arguments(
      arguments = listOf(CompiledArgument(name = "first", value =
              CompiledVariable("maxEntries")))).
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
      selections = topEntriesSelections).
      build())

  /**
   * Only leaderboardName and maxEntries feed this tree and no cursor variable is read, so repeated
   * calls with the same two values share one cache key.
   */
  private val previousOccurrenceSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
      name = "ngpLeaderboard_previousOccurrence", type =
      com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSchema.AuthFailureError.NetworkError()).
      arguments(listOf(CompiledArgument(name = "leaderboardName", value =
              CompiledVariable("leaderboardName")))).
      selections(
      selections = leaderboardSelections).
      build())

  fun selections(): List<CompiledSelection> = previousOccurrenceSelections
}
