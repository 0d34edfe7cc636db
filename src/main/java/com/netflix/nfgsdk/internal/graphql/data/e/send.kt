/*
 * Selects the previous occurrence of the leaderboard named by the leaderboardName variable, with
 * its name and a playerCentricEntries connection limited by the maxEntries variable. The
 * connection's fields come from Request.ResourceLocationType.JSONException(). The tree is built
 * bottom-up in declaration order (entriesConnection, playerCentricEntries, leaderboardFragment,
 * previousOccurrence) because object properties initialize top to bottom. Both the selections
 * property and NetworkError() return previousOccurrence.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.Platform
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.fragment.a.Request

// Selection set for the player-centric entries of a leaderboard's previous occurrence.
internal object send {
    /**
     * __typename precedes the fragment so the connection's runtime type can be checked against
     * NGPLeaderboard_EntriesConnection.
     */
    private val entriesConnection = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = ExtLogger.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_EntriesConnection",
            possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
        )
            .selections(
                selections = Request.ResourceLocationType.JSONException()
            ).build()
    )

    /**
     * playerCentricEntries is nullable and takes maxEntries from the operation variables at
     * execution. The number of entries is therefore set on each call rather than here.
     */
    private val playerCentricEntries = listOf(
        CompiledField.Builder(
            name = "name",
            type = eventAdded.ParseError.AuthFailureError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "playerCentricEntries",
            type = Platform.ParseError.JSONException()
        ).arguments(
            listOf(
                CompiledArgument("maxEntries", CompiledVariable("maxEntries"))
            )
        ).selections(
            selections = entriesConnection
        ).build()
    )

    private val leaderboardFragment = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = ExtLogger.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard",
            possibleTypes = listOf("NGPLeaderboard")
        )
            .selections(
                selections = playerCentricEntries
            ).build()
    )

    /**
     * leaderboardName must be supplied as a variable, and the nullable result allows for a missing
     * previous occurrence.
     */
    private val previousOccurrence = listOf(
        CompiledField.Builder(
            name = "ngpLeaderboard_previousOccurrence",
            type = getLoggingSchema.AuthFailureError.NetworkError()
        ).arguments(
            listOf(
                CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))
            )
        ).selections(
            selections = leaderboardFragment
        ).build()
    )

    val selections: List<CompiledSelection>
        get() = previousOccurrence

    /**
     * Returns the very same list as selections, so either accessor yields an identical tree.
     */
    fun NetworkError(): List<CompiledSelection> = previousOccurrence
}
