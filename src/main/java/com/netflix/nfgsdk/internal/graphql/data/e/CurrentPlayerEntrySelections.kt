/*
 * Builds the query on ngpLeaderboard, keyed by the leaderboardName variable, as a tree of Apollo
 * compiled selections that reaches the current player's entry through two typed fragments. The
 * lists are assembled bottom-up: entryFragment, then entryFields, then leaderboardFragment, then
 * selectionsList, which is the only one exposed. Object properties initialize in declaration
 * order, so each list must stay below the lists it references or it would read a value that is not
 * yet set.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSource
import com.netflix.nfgsdk.internal.graphql.data.fragment.a.PlayerRank

// Selection set for the current player's entry in a leaderboard.
internal object CurrentPlayerEntrySelections {
    /**
     * __typename is selected beside the fragment so the entry's runtime type can be matched
     * against NGPLeaderboard_Entry. The entry's own fields come from PlayerRank.selections(), so
     * any change there reshapes this selection too.
     */
    private val entryFragment = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = ExtLogger.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_Entry",
            possibleTypes = listOf("NGPLeaderboard_Entry")
        )
            .selections(
                selections = PlayerRank.selections()
            ).build()
    )

    /**
     * currentPlayerEntry has no notNull wrapper, so it may come back null while name may not.
     */
    private val entryFields = listOf(
        CompiledField.Builder(
            name = "name",
            type = eventAdded.ParseError.AuthFailureError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "currentPlayerEntry",
            type = getLoggingSource.NoConnectionError.NoConnectionError()
        ).selections(
            selections = entryFragment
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
                selections = entryFields
            ).build()
    )

    /**
     * leaderboardName is bound by name to the operation variable and is resolved from the
     * variables supplied at execution.
     */
    private val selectionsList = listOf(
        CompiledField.Builder(
            name = "ngpLeaderboard",
            type = getLoggingSchema.AuthFailureError.NetworkError()
        ).arguments(
            listOf(
                CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))
            )
        ).selections(
            selections = leaderboardFragment
        ).build()
    )

    /**
     * Each read returns the same prebuilt list instance.
     */
    val selections: List<CompiledSelection>
        get() = selectionsList
}
