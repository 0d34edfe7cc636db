package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState

/**
 * Fetches the previous occurrence of the leaderboard named by leaderboardName. The document
 * declares that variable as a non-null ID, matching the non-null String here.
 */
data class LeaderboardInfoPrevOccurrenceQuery(
    val leaderboardName: String,
) : Query<LeaderboardInfoPrevOccurrenceQuery.Data> {
    data class RecurringState(
        val __typename: String,
        val recurringStateEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.start,
    )

    data class OnNGPLeaderboard(
        val name: String,
        val totalPlayerEntries: Int?,
        val recurringState: RecurringState?,
    )

    /**
     * onNGPLeaderboard is set only when the returned __typename is NGPLeaderboard, through the
     * inline fragment in the document; for any other type it stays null.
     */
    data class NgpLeaderboard_previousOccurrence(
        val __typename: String,
        val onNGPLeaderboard: OnNGPLeaderboard?,
    )

    /**
     * ngpLeaderboard_previousOccurrence may come back null, and it is then kept as null rather
     * than failing the parse.
     */
    data class Data(
        val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?,
    ) : Query.Data

    override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.a.EventSender.ParseError.NetworkError.obj()

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        EngagementState.NetworkError.JSONException()).
    selections(com.netflix.nfgsdk.internal.graphql.data.e.valueOf.NoConnectionError()).
    build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        com.netflix.nfgsdk.internal.graphql.data.a.sendPriority.NoConnectionError(writer, customScalarAdapters, this)
    }

    companion object {
        const val OPERATION_DOCUMENT : String =
            "query LeaderboardInfoPrevOccurrence(\$leaderboardName: ID!) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name totalPlayerEntries recurringState { __typename ...recurringStateEntries } } } }  fragment recurringStateEntries on NGPLeaderboard_RecurringState { nextStartDate startDate }"

        val OPERATION_ID : String = "97d3f0ed514274a288190012b871fc748e638cd25a3879343ce5afd6f315f1db"

        val OPERATION_NAME : String = "LeaderboardInfoPrevOccurrence"
    }
}
