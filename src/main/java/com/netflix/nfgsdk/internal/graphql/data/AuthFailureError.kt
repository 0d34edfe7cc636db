/*
 * Gives Apollo what it needs to send one leaderboard query and read its answer. It supplies the
 * id, text and name, writes the single variable in serializeVariables, and provides an adapter
 * that parses the response into the nested classes below. Those classes mirror the selection set
 * level by level: data, then the previous occurrence, then the NGPLeaderboard fields, then the
 * current player entry, then the entry fragment. Each class has plain getters over its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.AuthFailureAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.e.PreviousOccurrenceSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError

/**
 * The LeaderboardCurrentPlayerEntryPrevOccurrence query: the calling player's entry in the previous occurrence of a
 * leaderboard. Missing from the tree; written from its adapters (a/AuthFailureAdapters.kt) and selections
 * (e/PreviousOccurrenceSelections.kt). The id is the SHA-256 of the document, as for the other operations.
 */
data class AuthFailureError(
  val leaderboardName: String
) : Query<AuthFailureError.JSONException> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands this whole object to the variables adapter. The document declares $leaderboardName as a
   * non-null ID, so leaderboardName can't be left out.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AuthFailureAdapters.VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field adapter so that it opens and closes the JSON object around the data
   * fields.
   */
  override fun adapter(): Adapter<JSONException> = AuthFailureAdapters.PreviousOccurrenceAdapter.obj()

  /**
   * Builds the compiled root field named data with the previous-occurrence selections, for use
   * when Apollo works from selections rather than the adapter.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = EngagementState.NetworkError.JSONException()
  ).selections(PreviousOccurrenceSelections.__previousOccurrenceSelections).build()

  data class JSONException(
    val ngpLeaderboard_previousOccurrence: ParseError?
  ) : Query.Data {
    fun AuthFailureError(): ParseError? = ngpLeaderboard_previousOccurrence
  }

  /**
   * The previous occurrence may resolve to a type other than NGPLeaderboard. In that case
   * onNGPLeaderboard stays null and only __typename tells what came back.
   */
  data class ParseError(
    val __typename: String,
    val onNGPLeaderboard: NoConnectionError?
  ) {
    fun NetworkError(): String = __typename
    fun NoConnectionError(): NoConnectionError? = onNGPLeaderboard
  }

  data class NoConnectionError(
    val name: String,
    val currentPlayerEntry: AuthFailureError_2?
  ) {
    fun NetworkError(): String = name
    fun JSONException(): AuthFailureError_2? = currentPlayerEntry
  }

  /**
   * leaderboardEntry carries the leaderboardEntry fragment's fields: position, rank, statValue and
   * player.
   */
  data class AuthFailureError_2(
    val __typename: String,
    val leaderboardEntry: VolleyError?
  ) {
    fun JSONException(): String = __typename
    fun AuthFailureError(): VolleyError? = leaderboardEntry
  }

  companion object {
    const val OPERATION_ID: String = "2d6a45314349def146f47e01fc26ecf454a2998abe5595aeae8d990921234aa8"

    const val OPERATION_NAME: String = "LeaderboardCurrentPlayerEntryPrevOccurrence"

    /**
     * OPERATION_ID is derived from this exact text, so any edit here, even to spacing, must come
     * with a new id. The fragments follow the query because it spreads leaderboardEntry, which in
     * turn spreads publicUser.
     */
    const val OPERATION_DOCUMENT: String =
      "query LeaderboardCurrentPlayerEntryPrevOccurrence(${'$'}leaderboardName: ID!) { ngpLeaderboard_previousOccurrence(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ...leaderboardEntry } } } }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }"
  }
}
