/*
 * Shapes a query on ngpLeaderboard_previousOccurrence, keyed by the leaderboardName variable, down
 * to the leaderboard's name, its entry count and its recurring state. The date fields of the
 * recurring state come from DateRange.selections(). The lists nest bottom-up:
 * recurringStateFragment, then recurringStateFields, then leaderboardFragment, then
 * previousOccurrence. They must keep that declaration order because object properties initialize
 * top to bottom, and only previousOccurrence is exposed.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.getErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.d.getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.fragment.a.DateRange

// Selection set for the recurring state of a leaderboard's previous occurrence.
internal object RecurringStateSelections {

    /**
     * __typename sits next to the fragment so the runtime type can be checked against
     * NGPLeaderboard_RecurringState before the DateRange fields are read.
     */
    private val recurringStateFragment = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = ExtLogger.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_RecurringState",
            possibleTypes = listOf("NGPLeaderboard_RecurringState")
        )
            .selections(
                selections = DateRange.selections()
            ).build()
    )

    /**
     * name is notNull, while totalPlayerEntries and recurringState are nullable. A previous
     * occurrence may therefore report neither a count nor a recurring state.
     */
    private val recurringStateFields = listOf(
        CompiledField.Builder(
            name = "name",
            type = eventAdded.ParseError.AuthFailureError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "totalPlayerEntries",
            type = canSendEvent.ParseError.NetworkError()
        ).build(),
        CompiledField.Builder(
            name = "recurringState",
            type = getErrorReporter.AuthFailureError.AuthFailureError()
        ).selections(
            selections = recurringStateFragment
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
                selections = recurringStateFields
            ).build()
    )

    /**
     * The field itself is nullable, so a leaderboard with no previous occurrence can come back as
     * null.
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

    /**
     * Each read hands back the same list instance.
     */
    val selections: List<CompiledSelection>
        get() = previousOccurrence
}
