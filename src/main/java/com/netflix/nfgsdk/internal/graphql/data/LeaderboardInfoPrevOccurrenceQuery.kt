/*
 * Describes the LeaderboardInfoPrevOccurrence GraphQL query, which takes one leaderboard name and
 * asks for that leaderboard's previous occurrence. The nested data classes follow the response
 * shape from the root down: JSONException holds the nullable previous occurrence, NetworkError
 * holds its type name and the optional NGPLeaderboard part, ParseError holds the name, entry count
 * and recurring state, and NoConnectionError holds the recurring-state fragment. The Query
 * overrides give the Apollo runtime the document text, id, name, root field, response adapter and
 * a variables writer.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState

data class values(
    val leaderboardName: String,
) : Query<values.JSONException> {
    /**
     * Keeps __typename beside the recurringStateEntries fragment value because the query selects
     * both on recurringState.
     */
    data class NoConnectionError(
        val __typename: String,
        val recurringStateEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.start,
    ) {
      fun AuthFailureError(): String = __typename
      fun NoConnectionError(): com.netflix.nfgsdk.internal.graphql.data.fragment.start = recurringStateEntries
    }

    /**
     * Holds the fields selected under the `... on NGPLeaderboard` inline fragment; NetworkError
     * stores it as nullable, and totalPlayerEntries and recurringState are nullable too.
     */
    data class ParseError(
        val name: String,
        val totalPlayerEntries: Int?,
        val recurringState: NoConnectionError?,
    ) {
      fun ParseError(): String = name
      fun NetworkError(): Int? = totalPlayerEntries
      fun NoConnectionError(): NoConnectionError? = recurringState
    }

    data class NetworkError(
        val __typename: String,
        val onNGPLeaderboard: ParseError?,
    ) {
      fun AuthFailureError(): String = __typename
      fun NoConnectionError(): ParseError? = onNGPLeaderboard
    }

    data class JSONException(
        val ngpLeaderboard_previousOccurrence: NetworkError?,
    ) : Query.Data {
      fun ParseError(): NetworkError? = ngpLeaderboard_previousOccurrence
    }

    override fun adapter(): Adapter<JSONException> = com.netflix.nfgsdk.internal.graphql.data.a.EventSender.JsonExceptionAdapter.obj()

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        EngagementState.NetworkError.JSONException()).
    selections(com.netflix.nfgsdk.internal.graphql.data.e.RecurringStateSelections.selections).
    build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Variable writing is delegated to sendPriority.NoConnectionError, which receives this
        // query instance.
        com.netflix.nfgsdk.internal.graphql.data.a.sendPriority.NoConnectionError(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * The escaped \$ keeps $leaderboardName literal for GraphQL instead of becoming a Kotlin
         * string template; the fragment definition follows the operation in the same string.
         */
        const val OPERATION_DOCUMENT : String =
            "query LeaderboardInfoPrevOccurrence(\$leaderboardName: ID!) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name totalPlayerEntries recurringState { __typename ...recurringStateEntries } } } }  fragment recurringStateEntries on NGPLeaderboard_RecurringState { nextStartDate startDate }"

        val OPERATION_ID : String = "97d3f0ed514274a288190012b871fc748e638cd25a3879343ce5afd6f315f1db"

        val OPERATION_NAME : String = "LeaderboardInfoPrevOccurrence"
    }
}
