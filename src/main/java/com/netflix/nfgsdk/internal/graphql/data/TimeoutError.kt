/*
 * Builds an Apollo GraphQL query that fetches a leaderboard by name and pages forward through its
 * entries with first and after. The query object carries the variables and returns the operation
 * text, id, name and root field. Variable output and response parsing are delegated to separate
 * adapter objects. The parsed result nests a data wrapper, an optional leaderboard, an optional
 * NGPLeaderboard match and an optional entries page that wraps the leaderboardEntries fragment.
 * Each class defines value-based equals and hashCode over its fields.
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
 * leaderboardName maps to the required ID! variable; first and after may be null, matching the
 * optional Int and String variables.
 */
class TimeoutError(val leaderboardName: String, val first: Int?, val after: String?) : Query<TimeoutError.JSONException> {

	/**
	 * Apollo reads the JSON data object of a response into JSONException through this adapter,
	 * wrapped by obj() as an object adapter.
	 */
	override fun adapter(): Adapter<JSONException> {
		return com.netflix.nfgsdk.internal.graphql.data.a.LeaderboardAdapters.JsonExceptionAdapter.obj()
	}

	/**
	 * Operation id paired with this exact document() text, used by Apollo when persisted queries
	 * are enabled.
	 */
	override fun id(): String {
		return "2ca1430e06805d437af895cac5cede54e8de288d9e8971645afec7dc5f7c5281"
	}

	/**
	 * Relay-style forward paging: moreEntries returns up to first entries after the after cursor,
	 * and pageInfo's hasNextPage and endCursor feed the next forward request.
	 */
	override fun document(): String {
		return "query LeaderboardMoreEntriesForward(\$leaderboardName: ID!, \$first: Int, \$after: String) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(first: \$first, after: \$after) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
	}

	override fun name(): String {
		return "LeaderboardMoreEntriesForward"
	}

	/**
	 * Variable writing is delegated to a serializer object that receives this query as its value
	 * source.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		com.netflix.nfgsdk.internal.graphql.data.a.init.AuthFailureError(writer, customScalarAdapters, this)
	}

	/**
	 * Root field data with selections that mirror the document, used by Apollo when reading or
	 * writing the normalized cache.
	 */
	override fun rootField(): CompiledField {
		return CompiledField.Builder(name = "data", type = EngagementState.NetworkError.JSONException())
			.selections(com.netflix.nfgsdk.internal.graphql.data.e.TimeoutError.selections())
			.build()
	}

	override fun toString(): String {
		return "LeaderboardMoreEntriesForwardQuery(leaderboardName=$leaderboardName, first=$first, after=$after)"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || other !is TimeoutError) return false
		if (leaderboardName != other.leaderboardName) return false
		if (first != other.first) return false
		if (after != other.after) return false
		return true
	}

	/**
	 * Hash is built with 31 as multiplier; a null first or after contributes 0, so for first = 10,
	 * after = null it is 31 * (31 * leaderboardName.hashCode() + 10).
	 */
	override fun hashCode(): Int {
		var result = leaderboardName.hashCode()

		run {
			result = 31 * result + (first?.hashCode() ?: 0)
		}

		run {
			result = 31 * result + (after?.hashCode() ?: 0)
		}

		return result
	}

	/**
	 * Response data wrapper; ngpLeaderboard is null when the response field is null, and
	 * JSONException() returns the same property.
	 */
	class JSONException(val ngpLeaderboard: ParseError?) : Query.Data {
	  fun JSONException(): ParseError? = ngpLeaderboard

		override fun toString(): String {
			return "Data(ngpLeaderboard=$ngpLeaderboard)"
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other == null || other !is JSONException) return false
			if (ngpLeaderboard != other.ngpLeaderboard) return false
			return true
		}

		override fun hashCode(): Int {
			return ngpLeaderboard?.hashCode() ?: 0
		}
	}

	/**
	 * onNGPLeaderboard is set only when __typename is NGPLeaderboard, per the inline fragment in
	 * the document; other types leave it null.
	 */
	class ParseError(val __typename: String, val onNGPLeaderboard: NoConnectionError?) {
	  fun AuthFailureError(): String = __typename
	  fun ParseError(): NoConnectionError? = onNGPLeaderboard

		override fun toString(): String {
			return "NgpLeaderboard(__typename=$__typename, onNGPLeaderboard=$onNGPLeaderboard)"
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
				// Kotlin's Any?.hashCode() yields 0 when onNGPLeaderboard is null, so no null
				// check is needed.
				result = 31 * result + onNGPLeaderboard.hashCode()
			}

			return result
		}
	}

	/**
	 * The fields selected under the NGPLeaderboard match: its name and an optional entries page.
	 */
	class NoConnectionError(val name: String, val moreEntries: AuthFailureError?) {
	  fun NetworkError(): String = name
	  fun JSONException(): AuthFailureError? = moreEntries

		override fun toString(): String {
			return "OnNGPLeaderboard(name=$name, moreEntries=$moreEntries)"
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other == null || other !is NoConnectionError) return false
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
	 * The entries page: its contents are read through the non-null leaderboardEntries fragment
	 * value.
	 */
	class AuthFailureError(val __typename: String, val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError) {
	  fun NoConnectionError(): String = __typename
	  fun NetworkError(): com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError = leaderboardEntries

		override fun toString(): String {
			return "MoreEntries(__typename=$__typename, leaderboardEntries=$leaderboardEntries)"
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other == null || other !is AuthFailureError) return false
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
