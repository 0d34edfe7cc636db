/*
 * Describes two trees for the ngpLeaderboard field: the topEntries tree is returned by
 * selections(), and the playerCentricEntries tree is returned by playerCentricSelections. Both
 * nest the same way: a root field with a leaderboardName argument, then an NGPLeaderboard fragment
 * holding name and an entries field, then an NGPLeaderboard_EntriesConnection fragment whose
 * fields come from the same shared fragment. The lists are built in declaration order, and each
 * one uses the list above it. entriesConnectionSelections and entriesConnection are separate lists
 * with equal content, one for each tree.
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
import com.netflix.nfgsdk.internal.graphql.data.d.getCurrentTimeInMs
import com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSchema

// Extracted from the compiled GraphQL query
object LeaderboardSelections {
    /**
     * The connection fragment draws its entry fields from the shared fragment selections, so
     * changing them there affects both trees in this object.
     */
    private val entriesConnectionSelections = listOf(
            CompiledField.Builder(
                    "__typename",
                    ExtLogger.NetworkError.NetworkError().notNull()).build(),
            CompiledFragment.Builder(
                    "NGPLeaderboard_EntriesConnection",
                    listOf("NGPLeaderboard_EntriesConnection")).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.a.Request.ResourceLocationType.JSONException()).build())

    /**
     * topEntries binds the variable maxEntries to an argument named first, and its type has no
     * notNull(), so a leaderboard without top entries yields null; name is non-null.
     */
    private val topEntriesFields = listOf(
            CompiledField.Builder(
                    "name",
                    eventAdded.ParseError.AuthFailureError().notNull()).build(),
            CompiledField.Builder("topEntries", getCurrentTimeInMs.AuthFailureError.ParseError()).arguments(listOf(CompiledArgument("first", CompiledVariable("maxEntries")))).selections(entriesConnectionSelections).build())

    private val leaderboardFragments = listOf(
            CompiledField.Builder(
                    "__typename",
                    ExtLogger.NetworkError.NetworkError().notNull()).build(),
            CompiledFragment.Builder(
                    "NGPLeaderboard",
                    listOf("NGPLeaderboard")).selections(topEntriesFields).build())

    /**
     * The root field's type is not wrapped in notNull(), so the parser accepts a null leaderboard,
     * for example when no leaderboard matches leaderboardName.
     */
    private val leaderboardField = listOf(CompiledField.Builder("ngpLeaderboard", getLoggingSchema.AuthFailureError.NetworkError()).arguments(listOf(CompiledArgument("leaderboardName", CompiledVariable("leaderboardName")))).selections(leaderboardFragments).build())

    @JvmStatic
    fun selections(): List<CompiledSelection> = leaderboardField

    // The player-centric entries of the current leaderboard (LeaderboardPlayerCenteredEntries), moved here from
    // LeaderboardSelections.2.kt.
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
                selections = com.netflix.nfgsdk.internal.graphql.data.fragment.a.Request.ResourceLocationType.JSONException()
            ).build()
    )

    /**
     * Unlike topEntries, playerCentricEntries passes the same maxEntries variable under an
     * argument also called maxEntries, so the two trees send different argument names for one
     * value.
     */
    private val playerCentricEntriesFields = listOf(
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

    /**
     * __typename is selected next to the NGPLeaderboard fragment so the parser can check that the
     * returned object matches that type before it reads name and playerCentricEntries.
     */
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
                selections = playerCentricEntriesFields
            ).build()
    )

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
     * The getter returns the same list built at initialization, so repeated reads cost nothing and
     * always yield the same instance.
     */
    val playerCentricSelections: List<CompiledSelection>
        get() = selectionsList
}
