/*
 * Describes two leaderboard queries as compiled selection trees for the Apollo runtime. The outer
 * selections() covers ngpLeaderboard(leaderboardName), which selects the board's name, an optional
 * totalPlayerEntries and an optional recurringState whose fields come from the shared DateRange
 * fragment selections. The nested ResourceLocationType covers
 * ngpLeaderboard_previousOccurrence(leaderboardName) and pages through moreEntries with before and
 * last. Each tree is built once, on first access to its object, and the same list is returned on
 * every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

// Selections are declared innermost first so each one is initialized before it is referenced.
object Request {
  /**
   * Selecting __typename beside the fragment lets the runtime match the concrete type against the
   * fragment's only possible type, NGPLeaderboard_RecurringState, before it applies the fragment's
   * fields.
   */
  private val recurringStateSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename", type =
      com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()).
      build(), CompiledFragment.Builder(
      "NGPLeaderboard_RecurringState", listOf(
          "NGPLeaderboard_RecurringState")).
      selections(
      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.a.DateRange.selections()).
      build())

  /**
   * Only name carries notNull(), so totalPlayerEntries and recurringState may be null in a
   * response.
   */
  private val entrySelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "name", type =
      com.netflix.nfgsdk.internal.graphql.data.d.eventAdded.ParseError.AuthFailureError().notNull()).
      build(), CompiledField.Builder(
      name = "totalPlayerEntries", type =
      com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.ParseError.NetworkError()).
      build(), CompiledField.Builder(
      name = "recurringState", type =
      com.netflix.nfgsdk.internal.graphql.data.d.getErrorReporter.AuthFailureError.AuthFailureError()).
      selections(
      selections = recurringStateSelections).
      build())

  private val leaderboardSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename", type =
      com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()).
      build(), CompiledFragment.Builder(
      "NGPLeaderboard", listOf(
          "NGPLeaderboard")).
      selections(
      selections = entrySelections).
      build())

  /**
   * leaderboardName is a CompiledVariable, so its value comes from the operation's variables when
   * the field is resolved, and boards with different names get different cache keys.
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

  /**
   * Keeps the outer tree's shape down to the NGPLeaderboard fragment, but it is rooted at the
   * previous occurrence and selects a page of entries instead of the board's totals.
   */
  object ResourceLocationType {
    /**
     * Entry fields come from the shared NGPLeaderboard_EntriesConnection fragment selections, so
     * every paging tree here reads the same entry shape.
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
     * before and last both come from variables and become part of the moreEntries cache key, so a
     * call with last = 10 and one with last = 20 are stored separately even when before is the
     * same.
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

    private val previousOccurrenceSelections: List<CompiledSelection> =
        listOf(CompiledField.Builder(name = "ngpLeaderboard_previousOccurrence", type =
            com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSchema.AuthFailureError.NetworkError()).
            arguments(listOf(CompiledArgument(name = "leaderboardName", value =
                    CompiledVariable("leaderboardName")))).
            selections(
            selections = leaderboardSelections).
            build())

    fun selections(): List<CompiledSelection> = previousOccurrenceSelections
  }
}
