/*
 * Gives Apollo the pieces of a query for the entries of a named leaderboard around the calling
 * player. It supplies the id, text, name, a variables writer and a response adapter. The response
 * is parsed into the nested classes below, which follow the selection: data, then leaderboard,
 * then the NGPLeaderboard fields, then the player-centric connection, then its entries fragment.
 * Callers walk that chain through the getters and must handle null at each nullable level.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.shouldSample
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.e.LeaderboardSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError

/**
 * The LeaderboardPlayerCenteredEntries query: up to maxEntries entries of a leaderboard around the calling player.
 * Missing from the tree; written from its adapters (a/shouldSample.kt) and selections (LeaderboardSelections'
 * player-centric list). The id is the SHA-256 of the document, as for the other operations.
 */
data class EventSender(
  val leaderboardName: String,
  val maxEntries: Int
) : Query<EventSender.NoConnectionError> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The document declares both variables as non-null, $leaderboardName as ID and $maxEntries as
   * Int. maxEntries = 10, for instance, asks the server for up to ten entries.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    shouldSample.VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() makes the adapter open and close the JSON object around the data fields.
   */
  override fun adapter(): Adapter<NoConnectionError> = shouldSample.NgpLeaderboardAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = EngagementState.NetworkError.JSONException()
  ).selections(LeaderboardSelections.playerCentricSelections).build()

  /**
   * ngpLeaderboard is nullable, so a missing or null leaderboard reaches callers as null data
   * rather than as a thrown error.
   */
  data class NoConnectionError(
    val ngpLeaderboard: AuthFailureError?
  ) : Query.Data {
    fun AuthFailureError(): AuthFailureError? = ngpLeaderboard
  }

  /**
   * onNGPLeaderboard is set only when __typename is NGPLeaderboard, because the document selects
   * name and entries inside an inline fragment on that type.
   */
  data class AuthFailureError(
    val __typename: String,
    val onNGPLeaderboard: ParseError?
  ) {
    fun NoConnectionError(): String = __typename
    fun NetworkError(): ParseError? = onNGPLeaderboard
  }

  data class ParseError(
    val name: String,
    val playerCentricEntries: NetworkError?
  ) {
    fun NetworkError(): String = name
    fun AuthFailureError(): NetworkError? = playerCentricEntries
  }

  /**
   * leaderboardEntries holds the connection fragment: pageInfo with its cursors and has-page
   * flags, plus edges whose nodes are single entries.
   */
  data class NetworkError(
    val __typename: String,
    val leaderboardEntries: TimeoutError?
  ) {
    fun NoConnectionError(): String = __typename
    fun AuthFailureError(): TimeoutError? = leaderboardEntries
  }

  companion object {
    const val OPERATION_ID: String = "59a8d27de73b62243ee00b325c96174e2b603eb4168dba1b35bdd906c6703d1a"

    const val OPERATION_NAME: String = "LeaderboardPlayerCenteredEntries"

    /**
     * OPERATION_ID is derived from this exact text, so any edit here must come with a new id. All
     * four fragments follow the query because leaderboardEntries spreads pageInfo and
     * leaderboardEntry, and leaderboardEntry spreads publicUser.
     */
    const val OPERATION_DOCUMENT: String =
      "query LeaderboardPlayerCenteredEntries(${'$'}leaderboardName: ID!, ${'$'}maxEntries: Int!) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name playerCentricEntries(maxEntries: ${'$'}maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
  }
}
