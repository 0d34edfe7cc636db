/*
 * Defines an Apollo GraphQL query that fetches one page of entries from the previous occurrence of
 * a named leaderboard, paged forward with first and after. The outer class carries the three
 * variables and gives Apollo the operation id, name, text, root selections, response adapter and
 * variable serializer, which Apollo calls when it sends the request and parses the reply. The
 * reply becomes a chain of nested data classes: NetworkError holds the nullable
 * previous-occurrence object (JSONException), whose onNGPLeaderboard (ParseError) holds the
 * nullable moreEntries (NoConnectionError), which wraps the shared leaderboardEntries fragment.
 * Every class here compares by value, field by field.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.a.VariableSerializer
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.e.LeaderboardEntriesSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError as LeaderboardEntries

/**
 * Holds the query variables; leaderboardName is required, matching ID! in the document, while
 * first and after are nullable, matching the optional Int and String there.
 */
class sendPriority(
  val leaderboardName: String,
  val first: Int?,
  val after: String?
) : Query<sendPriority.NetworkError> {
  /**
   * Returns the OPERATION_ID constant; name() and document() likewise return companion constants,
   * so every instance shares them whatever its variables.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Turns the response JSON into NetworkError; obj() wraps the adapter for a JSON object value.
   */
  override fun adapter(): Adapter<NetworkError> = eventAdded.NetworkErrorAdapter.obj()

  /**
   * Describes the root "data" field with the previous-occurrence selections; these must list the
   * same fields as OPERATION_DOCUMENT, or the compiled tree and the sent query disagree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = EngagementState.NetworkError.JSONException()
  ).selections(LeaderboardEntriesSelections.__previousOccurrenceSelections).build()

  /**
   * Writes leaderboardName, first and after into the request's variables JSON, passing this
   * instance so VariableSerializer can read them.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    VariableSerializer.serialize(writer, customScalarAdapters, this)
  }

  /**
   * Compares the same three variables that hashCode mixes, so equal queries always hash equally.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is sendPriority) return false
    if (leaderboardName != other.leaderboardName) return false
    if (first != other.first) return false
    if (after != other.after) return false
    return true
  }

  /**
   * Example: leaderboardName "a" (hash 97), first 10, after null gives 31*97+10 = 3017, then
   * 31*3017+0 = 93527.
   */
  override fun hashCode(): Int {
    var result = leaderboardName.hashCode()
    result = 31 * result + (first?.hashCode() ?: 0)
    result = 31 * result + (after?.hashCode() ?: 0)
    return result
  }

  /**
   * The text names the GraphQL operation rather than the Kotlin class.
   */
  override fun toString(): String {
    return ("LeaderboardMoreEntriesForwardPrevOccurrenceQuery(" +
      "leaderboardName=$leaderboardName, " +
      "first=$first, " +
      "after=$after" +
    ")")
  }

  /**
   * Root data of the reply; ngpLeaderboardPreviousOccurrence is null when the server returns null
   * for that field.
   */
  data class NetworkError(
    val ngpLeaderboardPreviousOccurrence: JSONException?
  ) : Query.Data {
    /**
     * Returns the same value as the property; the other one-line accessors in the nested classes
     * work the same way.
     */
    fun AuthFailureError(): JSONException? = ngpLeaderboardPreviousOccurrence
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
      if (ngpLeaderboardPreviousOccurrence != other.ngpLeaderboardPreviousOccurrence) return false
      return true
    }

    override fun hashCode(): Int {
      var result = ngpLeaderboardPreviousOccurrence?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return ("Data(" +
        "ngpLeaderboard_previousOccurrence=$ngpLeaderboardPreviousOccurrence" +
      ")")
    }
  }

  /**
   * __typename records the concrete type the server sent; onNGPLeaderboard is only filled when
   * that type is NGPLeaderboard, because name and moreEntries are selected inside "... on
   * NGPLeaderboard".
   */
  data class JSONException(
    val __typename: String,
    val onNGPLeaderboard: ParseError?
  ) {
    fun ParseError(): String = __typename
    fun NetworkError(): ParseError? = onNGPLeaderboard
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JSONException) return false
      if (__typename != other.__typename) return false
      if (onNGPLeaderboard != other.onNGPLeaderboard) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPLeaderboard?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return ("NgpLeaderboard_previousOccurrence(" +
        "__typename=$__typename, " +
        "onNGPLeaderboard=$onNGPLeaderboard" +
      ")")
    }
  }

  /**
   * name is always selected; moreEntries is nullable in the reply and must be checked before
   * reading entries.
   */
  data class ParseError(
    val name: String,
    val moreEntries: NoConnectionError?
  ) {
    fun NoConnectionError(): String = name
    fun ParseError(): NoConnectionError? = moreEntries
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ParseError) return false
      if (name != other.name) return false
      if (moreEntries != other.moreEntries) return false
      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + (moreEntries?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return ("OnNGPLeaderboard(" +
        "name=$name, " +
        "moreEntries=$moreEntries" +
      ")")
    }
  }

  /**
   * Wraps the leaderboardEntries fragment, typed as TimeoutError under the LeaderboardEntries
   * alias; it carries pageInfo (hasNextPage, endCursor and more) and edge nodes with position,
   * rank, statValue and player. endCursor is the value to pass as after for the next forward page.
   * This field is not nullable, so hashCode hashes it with no null branch.
   */
  data class NoConnectionError(
    val __typename: String,
    val leaderboardEntries: LeaderboardEntries
  ) {
    fun AuthFailureError(): String = __typename
    fun JSONException(): LeaderboardEntries = leaderboardEntries
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false
      if (__typename != other.__typename) return false
      if (leaderboardEntries != other.leaderboardEntries) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + leaderboardEntries.hashCode()
      return result
    }

    override fun toString(): String {
      return ("MoreEntries(" +
        "__typename=$__typename, " +
        "leaderboardEntries=$leaderboardEntries" +
      ")")
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "954f144fa309e1b3e0e7d399ce1f9aee542f97dd58f05f90b73664a60994636d"

    const val OPERATION_NAME: String = "LeaderboardMoreEntriesForwardPrevOccurrence"

    /**
     * The full query text with its fragments; ${'$'} writes a literal dollar sign in a Kotlin
     * string, so the server sees $leaderboardName, $first and $after. first and after feed only
     * moreEntries, while leaderboardName selects the previous occurrence.
     */
    val OPERATION_DOCUMENT: String =
        "query LeaderboardMoreEntriesForwardPrevOccurrence(${'$'}leaderboardName: ID!, ${'$'}first: Int, ${'$'}after: String) { ngpLeaderboard_previousOccurrence(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(first: ${'$'}first, after: ${'$'}after) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
  }
}
