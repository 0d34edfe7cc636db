/*
 * Defines a GraphQL query, LeaderboardTopEntriesPrevOccurrence, that asks for the previous
 * occurrence of a named leaderboard and up to maxEntries of its top entries. Apollo sends the
 * query using id(), document() and name(), and writes the two variables through
 * serializeVariables. It reads the response with adapter(), and rootField() gives the field
 * selections. The parsed result nests from AuthFailureError to NetworkError (the occurrence and
 * its __typename), then to JSONException (the NGPLeaderboard name and topEntries), then to
 * NoConnectionError, which wraps the leaderboardEntries fragment as TimeoutError.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.a.removeIfExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError
import java.io.IOException

/**
 * Both properties fill non-null variables in the document: leaderboardName is the ID! argument,
 * and maxEntries feeds topEntries(first:), so a value of 10 asks for at most the first 10 entries.
 */
data class VolleyError(
    val leaderboardName: String,
    val maxEntries: Int
) : Query<VolleyError.AuthFailureError> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        removeIfExclusiveContext.ParseError(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the adapter so that it reads and writes the data as a JSON object.
     */
    override fun adapter(): Adapter<AuthFailureError> = logPriorityEvent.AuthFailureErrorAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = EngagementState.NetworkError.JSONException()
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.e.VolleyError.selections())
        .build()

    data class AuthFailureError(
        val networkError: NetworkError?
    ) : Query.Data {
      // Returns null when the response has no previous occurrence.
      fun NoConnectionError(): NetworkError? = networkError
    }

    data class NetworkError(
        val typename: String,
        val jsonException: JSONException?
    ) {
      fun NetworkError(): String = typename
      /**
       * Null unless the occurrence matched the "... on NGPLeaderboard" selection, because name and
       * topEntries are only selected there.
       */
      fun JSONException(): JSONException? = jsonException
    }

    data class JSONException(
        val name: String,
        val noConnectionError: NoConnectionError?
    ) {
      /**
       * Null when topEntries is absent from the response.
       */
      fun NoConnectionError(): NoConnectionError? = noConnectionError
    }

    data class NoConnectionError(
        val typename: String,
        val timeoutError: TimeoutError
    ) {
      /**
       * Returns the entries page, which holds pageInfo plus edges whose nodes carry position,
       * rank, statValue and the player's public handle.
       */
      fun AuthFailureError(): TimeoutError = timeoutError
    }

    companion object {
        const val OPERATION_ID: String =
                "9ef226f7be80e25dc39c1a6c30222ce98dd478834ae5db56772d51756075413e"

        /**
         * Writing ${'$'} puts a literal dollar sign in the string, so the variable references stay
         * GraphQL syntax instead of becoming Kotlin templates; the four fragments after the query
         * are sent with it.
         */
        val OPERATION_DOCUMENT: String =
                "query LeaderboardTopEntriesPrevOccurrence(${'$'}leaderboardName: ID!, ${'$'}maxEntries: Int!) { ngpLeaderboard_previousOccurrence(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first: ${'$'}maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

        const val OPERATION_NAME: String = "LeaderboardTopEntriesPrevOccurrence"
    }
}
