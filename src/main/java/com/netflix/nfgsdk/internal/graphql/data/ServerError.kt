/*
 * Builds an Apollo GraphQL query that reads a leaderboard's previous occurrence and pages backward
 * through its entries with last and before. The query class holds the three variables and supplies
 * the operation text, id and name. Writing the variables and parsing the response are handed to
 * separate adapter objects. A parsed response is a chain of nested types: a data wrapper, an
 * optional leaderboard result, an optional NGPLeaderboard match, and an optional entries page
 * around the leaderboardEntries fragment. Every type compares and hashes by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState

/**
 * leaderboardName is required, matching ID! in the document; last and before are nullable, like
 * the optional Int and String variables.
 */
class ServerError(val leaderboardName: String, val last: Int?, val before: String?) :
	Query<ServerError.NoConnectionError> {

	/**
	 * Apollo uses this adapter to turn the response's JSON data object into NoConnectionError;
	 * obj() wraps it so it reads a whole JSON object.
	 */
	override fun adapter(): Adapter<NoConnectionError> {
		return com.netflix.nfgsdk.internal.graphql.data.a.Logger.NoConnectionErrorAdapter.obj()
	}

	/**
	 * Fixed operation id paired with the text from document(); Apollo can send it to identify the
	 * operation when persisted queries are used.
	 */
	override fun id(): String {
		return "a27465ef50681d79bf157eca8f73f646d50751babb3a5dfdbb931ad9c3769f17"
	}

	/**
	 * Relay-style backward paging: moreEntries returns up to last entries before the before
	 * cursor, and pageInfo's hasPreviousPage and startCursor feed the next backward request.
	 */
	override fun document(): String {
		return "query LeaderboardMoreEntriesBackwardPrevOccurrence(\$leaderboardName: ID!, \$last: Int, \$before: String) { ngpLeaderboard_previousOccurrence(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(last: \$last, before: \$before) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
	}

	override fun name(): String {
		return "LeaderboardMoreEntriesBackwardPrevOccurrence"
	}

	/**
	 * The variables are written by a separate serializer that reads them from this query.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		com.netflix.nfgsdk.internal.graphql.data.a.ExtLogger.NetworkError(writer, customScalarAdapters, this)
	}

	/**
	 * The root field is named data; its selections mirror the document's field tree for Apollo's
	 * normalized cache.
	 */
	override fun rootField(): CompiledField {
		return CompiledField.Builder(name = "data", type = EngagementState.NetworkError.JSONException())
			.selections(com.netflix.nfgsdk.internal.graphql.data.e.Request.ResourceLocationType.selections())
			.build()
	}

	override fun toString(): String {
		return "LeaderboardMoreEntriesBackwardPrevOccurrenceQuery(leaderboardName=$leaderboardName, last=$last, before=$before)"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || other !is ServerError) return false
		if (leaderboardName != other.leaderboardName) return false
		if (last != other.last) return false
		if (before != other.before) return false
		return true
	}

	/**
	 * A null last or before adds 0, so with both null the result is 31 * 31 *
	 * leaderboardName.hashCode().
	 */
	override fun hashCode(): Int {
		var result = leaderboardName.hashCode()

		run {
			result = 31 * result + (last?.hashCode() ?: 0)
		}

		run {
			result = 31 * result + (before?.hashCode() ?: 0)
		}

		return result
	}

	/**
	 * Holds null when ngpLeaderboard_previousOccurrence is null in the response; NetworkError()
	 * returns the same property.
	 */
	class NoConnectionError(val ngpLeaderboardPreviousOccurrence: ParseError?) : Query.Data {
	  fun NetworkError(): ParseError? = ngpLeaderboardPreviousOccurrence

		override fun toString(): String {
			return "Data(ngpLeaderboard_previousOccurrence=$ngpLeaderboardPreviousOccurrence)"
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other == null || other !is NoConnectionError) return false
			if (ngpLeaderboardPreviousOccurrence != other.ngpLeaderboardPreviousOccurrence) return false
			return true
		}

		override fun hashCode(): Int {
			return ngpLeaderboardPreviousOccurrence?.hashCode() ?: 0
		}
	}

	/**
	 * onNGPLeaderboard is filled only when __typename is NGPLeaderboard, following the inline
	 * fragment, and stays null for any other type.
	 */
	class ParseError(val __typename: String, val onNGPLeaderboard: NetworkError?) {
	  fun AuthFailureError(): String = __typename
	  fun JSONException(): NetworkError? = onNGPLeaderboard

		override fun toString(): String {
			return "NgpLeaderboard_previousOccurrence(__typename=$__typename, onNGPLeaderboard=$onNGPLeaderboard)"
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other == null || other !is ParseError) return false
			if (__typename != other.__typename) return false
			if (onNGPLeaderboard != other.onNGPLeaderboard) return false
			return true
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()

			run {
				// Calling hashCode() on the nullable property uses Kotlin's Any?.hashCode(), which
				// returns 0 for null instead of throwing.
				result = 31 * result + onNGPLeaderboard.hashCode()
			}

			return result
		}
	}

	class NetworkError(val name: String, val moreEntries: JSONException?) {
	  fun JSONException(): String = name
	  fun AuthFailureError(): JSONException? = moreEntries

		override fun toString(): String {
			return "OnNGPLeaderboard(name=$name, moreEntries=$moreEntries)"
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other == null || other !is NetworkError) return false
			if (name != other.name) return false
			if (moreEntries != other.moreEntries) return false
			return true
		}

		override fun hashCode(): Int {
			var result = name.hashCode()

			run {
				result = 31 * result + moreEntries.hashCode()
			}

			return result
		}
	}

	/**
	 * The page's pageInfo and edges are reached through the non-null leaderboardEntries fragment
	 * value rather than copied here.
	 */
	class JSONException(val __typename: String, val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError) {
	  fun AuthFailureError(): String = __typename
	  fun JSONException(): com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError = leaderboardEntries

		override fun toString(): String {
			return "MoreEntries(__typename=$__typename, leaderboardEntries=$leaderboardEntries)"
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other == null || other !is JSONException) return false
			if (__typename != other.__typename) return false
			if (leaderboardEntries != other.leaderboardEntries) return false
			return true
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()

			run {
				result = 31 * result + leaderboardEntries.hashCode()
			}

			return result
		}
	}

	companion object
}
