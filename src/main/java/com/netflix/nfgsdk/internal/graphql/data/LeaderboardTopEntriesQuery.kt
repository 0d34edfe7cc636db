/*
 * Describes the LeaderboardTopEntries GraphQL query for the Apollo Kotlin runtime, asking for a
 * named leaderboard and up to maxEntries of its top entries. serializeVariables writes both
 * constructor values, adapter decodes the reply, and rootField supplies the compiled selection
 * tree. The nested data classes follow the query's shape: ParseError holds ngpLeaderboard,
 * NoConnectionError its type name, JSONException the NGPLeaderboard fields, and AuthFailureError
 * the topEntries connection, whose entries are read through the TimeoutError fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError
import java.io.IOException

/**
 * maxEntries feeds topEntries(first:), so a value of 10 asks for at most the first 10 entries.
 */
data class Logger(
  val leaderboardName: String,
  val maxEntries: Int
) : Query<Logger.ParseError> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.a.dumpEvent.NoConnectionError(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<ParseError> = com.netflix.nfgsdk.internal.graphql.data.a.logEvent.ParseErrorAdapter.obj()

  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder("data", EngagementState.NetworkError.JSONException() as CompiledType)
    val rootSelections = com.netflix.nfgsdk.internal.graphql.data.e.LeaderboardSelections
    return builder.selections(rootSelections.selections()).build()
  }

  data class ParseError(
    val noConnectionError: NoConnectionError?
  ) : Query.Data {
    fun NetworkError(): NoConnectionError? = noConnectionError
  }

  /**
   * jsonException is filled only when typename is NGPLeaderboard, because those fields sit in an
   * inline fragment on that type.
   */
  data class NoConnectionError(
    val typename: String,
    val jsonException: JSONException?
  ) {
    fun JSONException(): String = typename
    fun ParseError(): JSONException? = jsonException
  }

  data class JSONException(
    val name: String,
    val authFailureError: AuthFailureError?
  ) {
    fun NoConnectionError(): AuthFailureError? = authFailureError
  }

  /**
   * The fragment spread targets the connection type itself, so timeoutError is never null once
   * topEntries exists.
   */
  data class AuthFailureError(
    val typename: String,
    val timeoutError: TimeoutError
  ) {
    fun JSONException(): TimeoutError = timeoutError
  }

  companion object {
    const val OPERATION_ID: String =
        "7bf5b4e8bd8bc2bf4ab8147c332aaabb5bf18bf16bf69e92c4568b87c9943533"

    const val OPERATION_NAME: String = "LeaderboardTopEntries"

    /**
     * Definitions of every fragment the query uses, nested ones included, follow the operation so
     * the server can resolve each spread.
     */
    val OPERATION_DOCUMENT: String =
        "query LeaderboardTopEntries(${'$'}leaderboardName: ID!, ${'$'}maxEntries: Int!) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first: ${'$'}maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
  }
}
