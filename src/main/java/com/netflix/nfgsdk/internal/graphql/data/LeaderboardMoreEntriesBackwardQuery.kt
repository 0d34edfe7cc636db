package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.ErrorAdapters
import com.netflix.nfgsdk.internal.graphql.data.a.reinitForVppa
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.e.ServerError
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError

/**
 * Query for the leaderboard entries preceding a cursor.
 */
data class valueOf(
  val leaderboardName: String,
  val last: Int?,
  val before: String?,
) : Query<valueOf.AuthFailureError> {
  /**
   * Kept identical to OPERATION_ID below. The literal is repeated, so both must change together.
   */
  override fun id(): String = "81aa98fbcea810b200f7b4ef5be8550b2a16eece1f1f0cdec510c11b4f674dfb"

  /**
   * Get the document for this operation.
   *
   * @return The GraphQL document as a String
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Get the name of this operation.
   *
   * @return The name of the operation
   */
  override fun name(): String = OPERATION_NAME

  /**
   * Serialize the variables of this operation.
   *
   * @param writer The JSON writer
   * @param customScalarAdapters The custom scalar adapters
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The written variables must fit the declaration in OPERATION_DOCUMENT. leaderboardName is ID!
    // and therefore required, while last and before are nullable, matching the nullable Int and
    // String properties.
    reinitForVppa.AuthFailureError(writer, customScalarAdapters, this)
  }

  /**
   * Get the adapter for this operation's data.
   *
   * @return The adapter
   */
  override fun adapter(): Adapter<AuthFailureError> = ErrorAdapters.AuthFailureErrorAdapter.obj()

  /**
   * Get the root field for this operation.
   *
   * @return The root field
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = EngagementState.NetworkError.JSONException()
    ).selections(ServerError.selections()).build()

  /**
   * Represents the data returned by this operation.
   *
   * @property ngpLeaderboard The leaderboard for the given name
   */
  data class AuthFailureError(val ngpLeaderboard: JSONException?) : Query.Data {
    fun JSONException(): JSONException? = ngpLeaderboard
  }

  /**
   * Represents a leaderboard.
   *
   * @property __typename The type name of the leaderboard
   * @property onNGPLeaderboard The leaderboard data when the type is NGPLeaderboard
   */
  data class JSONException(
    val __typename: String,
    val onNGPLeaderboard: NetworkError?,
  ) {
    fun NetworkError(): String = __typename
    fun NoConnectionError(): NetworkError? = onNGPLeaderboard
  }

  /**
   * Represents a NGP leaderboard.
   *
   * @property name The name of the leaderboard
   * @property moreEntries The page of additional entries
   */
  data class NetworkError(
    val name: String,
    val moreEntries: NoConnectionError?,
  ) {
    fun AuthFailureError(): String = name
    fun ParseError(): NoConnectionError? = moreEntries
  }

  /**
   * Represents the more entries data.
   *
   * @property __typename The type name
   * @property leaderboardEntries The entries of the leaderboard
   */
  data class NoConnectionError(
    val __typename: String,
    val leaderboardEntries: TimeoutError,
  ) {
    fun NoConnectionError(): String = __typename
    fun JSONException(): TimeoutError = leaderboardEntries
  }

  companion object {
    const val OPERATION_ID: String = "81aa98fbcea810b200f7b4ef5be8550b2a16eece1f1f0cdec510c11b4f674dfb"

    /**
     * Must equal the name that follows "query" in OPERATION_DOCUMENT.
     */
    val OPERATION_NAME: String = "LeaderboardMoreEntriesBackward"

    /**
     * The server receives only this string, so every fragment spread must be defined inside it.
     * leaderboardEntries pulls in pageInfo and leaderboardEntry, and leaderboardEntry in turn
     * pulls in publicUser. GraphQL also rejects a document with an unused fragment, so removing a
     * spread means removing its definition as well. moreEntries receives last and before, the
     * connection arguments for paging backward from a cursor.
     */
    val OPERATION_DOCUMENT: String =
      (
      "query LeaderboardMoreEntriesBackward(\$leaderboardName: ID!, \$last: Int, \$before: String) { " +
        "ngpLeaderboard(leaderboardName: \$leaderboardName) { " +
        "__typename " +
        "... on NGPLeaderboard { " +
        "name " +
        "moreEntries(last: \$last, before: \$before) { " +
        "__typename " +
        "...leaderboardEntries " +
        "} " +
        "} " +
        "} " +
        "}  " +
        "fragment pageInfo on PageInfo { " +
        "hasNextPage " +
        "hasPreviousPage " +
        "startCursor " +
        "endCursor " +
        "}  " +
        "fragment publicUser on NGPPlayer { " +
        "id " +
        "publicIdentity { " +
        "__typename " +
        "handle { " +
        "fullHandle " +
        "} " +
        "} " +
        "}  " +
        "fragment leaderboardEntry on NGPLeaderboard_Entry { " +
        "position " +
        "rank " +
        "statValue " +
        "player { " +
        "__typename " +
        "...publicUser " +
        "} " +
        "}  " +
        "fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { " +
        "pageInfo { " +
        "__typename " +
        "...pageInfo " +
        "} " +
        "edges { " +
        "node { " +
        "__typename " +
        "...leaderboardEntry " +
        "} " +
        "} " +
        "}"
      )
  }
}
