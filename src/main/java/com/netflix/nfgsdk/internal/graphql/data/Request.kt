/*
 * Defines two GraphQL queries on ngpLeaderboard for the Apollo runtime, and both take a
 * leaderboardName variable. Request (LeaderboardInfo) reads the board's name, its entry count and
 * its recurring start dates. The nested ResourceLocationType (LeaderboardCurrentPlayerEntry) reads
 * the current player's entry. Each query hands variable writing and response reading to adapter
 * objects outside this file. Responses nest as a data holder, then a __typename wrapper whose
 * inner object is set only for the NGPLeaderboard case, then the selected fields, so callers must
 * check each nullable level in turn.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.fragment.start

/**
 * The query's only state is leaderboardName, which alone decides equals, hashCode and toString.
 */
class Request(
    val leaderboardName: String
) : Query<Request.ParseError> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Variable writing is delegated to TimeoutError.AuthFailureError, which receives this
        // query; leaderboardName is its one variable.
        com.netflix.nfgsdk.internal.graphql.data.a.TimeoutError.AuthFailureError(writer, customScalarAdapters, this)
    }

    /**
     * Apollo's obj() wraps the response adapter so it reads a JSON object into ParseError, the
     * Data class below.
     */
    override fun adapter(): Adapter<ParseError> =
        com.netflix.nfgsdk.internal.graphql.data.a.VolleyError.AuthFailureError.obj()

    /**
     * The root field is named data, with selections from e.Request.selections(); that list and
     * document() describe the same fields and must be changed together.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                name = "data",
                type = EngagementState.NetworkError.JSONException(),
            ).selections(
                selections = com.netflix.nfgsdk.internal.graphql.data.e.Request.selections(),
            ).build()

    /**
     * ${'$'} produces a literal dollar sign rather than a Kotlin template. Because fields are
     * selected inside "... on NGPLeaderboard", any other returned type fills only __typename,
     * which is why onNGPLeaderboard is nullable.
     */
    override fun document(): String =
        "query LeaderboardInfo(${'$'}leaderboardName: ID!) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name totalPlayerEntries recurringState { __typename ...recurringStateEntries } } } }  fragment recurringStateEntries on NGPLeaderboard_RecurringState { nextStartDate startDate }"

    override fun name(): String = "LeaderboardInfo"

    override fun id(): String = "c8ec3d319e8dab8e014a3e7d72d90378ecf630c888431d084c9699f3b14e9b4b"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Request) {
            return false
        }
        if (leaderboardName != other.leaderboardName) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = leaderboardName.hashCode()

    override fun toString(): String = "LeaderboardInfoQuery(leaderboardName=$leaderboardName)"

    /**
     * ngpLeaderboard is null when the response held no leaderboard, and hashCode is then 0.
     */
    data class ParseError(
        val ngpLeaderboard: JSONException?,
    ) : Query.Data {
      /**
       * Returns ngpLeaderboard unchanged; the other short functions in these classes likewise each
       * return one property.
       */
      fun AuthFailureError(): JSONException? = ngpLeaderboard
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ParseError) {
                return false
            }
            if (ngpLeaderboard != other.ngpLeaderboard) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = ngpLeaderboard?.hashCode() ?: 0

        override fun toString(): String = "Data(ngpLeaderboard=$ngpLeaderboard)"
    }

    /**
     * __typename is a required non-null String, while onNGPLeaderboard is set only when the
     * returned type matched the NGPLeaderboard inline fragment.
     */
    data class JSONException(
        val __typename: String,
        val onNGPLeaderboard: AuthFailureError?,
    ) {
      fun JSONException(): String = __typename
      fun NetworkError(): AuthFailureError? = onNGPLeaderboard
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is JSONException) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (onNGPLeaderboard != other.onNGPLeaderboard) {
                return false
            }
            return true
        }

        /**
         * When onNGPLeaderboard is null it contributes 0, so the hash is 31 times the __typename
         * hash.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onNGPLeaderboard?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "NgpLeaderboard(__typename=$__typename, " +
                "onNGPLeaderboard=$onNGPLeaderboard)"
    }

    /**
     * name is required, but totalPlayerEntries and recurringState may be null.
     */
    data class AuthFailureError(
        val name: String,
        val totalPlayerEntries: Int?,
        val recurringState: NetworkError?,
    ) {
      /**
       * ParseError(), NetworkError() and JSONException() return name, totalPlayerEntries and
       * recurringState, in that order.
       */
      fun ParseError(): String = name
      fun NetworkError(): Int? = totalPlayerEntries
      fun JSONException(): NetworkError? = recurringState
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AuthFailureError) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (totalPlayerEntries != other.totalPlayerEntries) {
                return false
            }
            if (recurringState != other.recurringState) {
                return false
            }
            return true
        }

        /**
         * An Int's hash is its own value, so totalPlayerEntries is added directly. Example: a name
         * hash of 7, totalPlayerEntries of 3 and a null recurringState give 31*7+3 = 220, then
         * 31*220+0 = 6820.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + (totalPlayerEntries ?: 0)
            result = 31 * result + (recurringState?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "OnNGPLeaderboard(name=$name, totalPlayerEntries=$totalPlayerEntries, " +
                "recurringState=$recurringState)"
    }

    /**
     * Unlike the leaderboard wrapper, this one holds its fragment data, recurringStateEntries of
     * type start, as non-null, so hashCode needs no null check.
     */
    data class NetworkError(
        val __typename: String,
        val recurringStateEntries: start,
    ) {
      fun NetworkError(): start = recurringStateEntries
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NetworkError) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (recurringStateEntries != other.recurringStateEntries) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + recurringStateEntries.hashCode()
            return result
        }

        override fun toString(): String =
            "RecurringState(__typename=$__typename, " +
                "recurringStateEntries=$recurringStateEntries)"
    }

    /**
     * Nested in Request but not inner, so it holds no reference to an outer instance. It has its
     * own leaderboardName, variable writer, adapter, selections and response types.
     */
    class ResourceLocationType(
        val leaderboardName: String,
    ) : Query<ResourceLocationType.Data> {
        override fun serializeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
        ) {
            com.netflix.nfgsdk.internal.graphql.data.a.send.ParseError(writer, customScalarAdapters, this)
        }

        /**
         * The Data adapter here reads this query's own response shape, which is different from
         * Request's ParseError.
         */
        override fun adapter(): Adapter<Data> =
            com.netflix.nfgsdk.internal.graphql.data.a.Request.ResourceLocationType.AuthFailureError.obj()

        /**
         * CurrentPlayerEntrySelections must describe the same fields as document() below.
         */
        override fun rootField(): CompiledField =
            CompiledField
                .Builder(
                    name = "data",
                    type = EngagementState.NetworkError.JSONException(),
                ).selections(
                    selections = com.netflix.nfgsdk.internal.graphql.data.e.CurrentPlayerEntrySelections.selections,
                ).build()

        /**
         * leaderboardEntry spreads publicUser, so both fragment definitions must stay in the text
         * for the query to be valid GraphQL.
         */
        override fun document(): String =
            "query LeaderboardCurrentPlayerEntry(${'$'}leaderboardName: ID!) { ngpLeaderboard(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ...leaderboardEntry } } } }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }"

        override fun name(): String = "LeaderboardCurrentPlayerEntry"

        override fun id(): String = "492ded3b0a721d76dac886d48d6783959a68bb35d44fc26111f092d8cae65a4c"

        /**
         * Only leaderboardName is compared. The is check means this query never equals a Request,
         * even one with the same name.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ResourceLocationType) {
                return false
            }
            if (leaderboardName != other.leaderboardName) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = leaderboardName.hashCode()

        override fun toString(): String = "LeaderboardCurrentPlayerEntryQuery(leaderboardName=$leaderboardName)"

        data class Data(
            val ngpLeaderboard: NgpLeaderboard?,
        ) : Query.Data {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Data) {
                    return false
                }
                if (ngpLeaderboard != other.ngpLeaderboard) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int = ngpLeaderboard?.hashCode() ?: 0

            override fun toString(): String = "Data(ngpLeaderboard=$ngpLeaderboard)"
        }

        /**
         * This wrapper has the same shape as Request.JSONException: onNGPLeaderboard is filled
         * only for NGPLeaderboard results.
         */
        data class NgpLeaderboard(
            val __typename: String,
            val onNGPLeaderboard: OnNGPLeaderboard?,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is NgpLeaderboard) {
                    return false
                }
                if (__typename != other.__typename) {
                    return false
                }
                if (onNGPLeaderboard != other.onNGPLeaderboard) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                var result = __typename.hashCode()
                result = 31 * result + (onNGPLeaderboard?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String =
                "NgpLeaderboard(__typename=$__typename, " +
                    "onNGPLeaderboard=$onNGPLeaderboard)"
        }

        /**
         * currentPlayerEntry is null when the response carried none, while name is still set.
         */
        data class OnNGPLeaderboard(
            val name: String,
            val currentPlayerEntry: CurrentPlayerEntry?,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is OnNGPLeaderboard) {
                    return false
                }
                if (name != other.name) {
                    return false
                }
                if (currentPlayerEntry != other.currentPlayerEntry) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                var result = name.hashCode()
                result = 31 * result + (currentPlayerEntry?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String =
                "OnNGPLeaderboard(name=$name, " +
                    "currentPlayerEntry=$currentPlayerEntry)"
        }

        /**
         * leaderboardEntry, of type VolleyError, is nullable here, unlike recurringStateEntries in
         * NetworkError, so equals and hashCode must allow for null.
         */
        data class CurrentPlayerEntry(
            val __typename: String,
            val leaderboardEntry: VolleyError?,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is CurrentPlayerEntry) {
                    return false
                }
                if (__typename != other.__typename) {
                    return false
                }
                if (leaderboardEntry != other.leaderboardEntry) {
                    return false
                }
                return true
            }

            /**
             * Example: a __typename hash of 4 and a null leaderboardEntry give 31*4+0 = 124.
             */
            override fun hashCode(): Int {
                var result = __typename.hashCode()
                result = 31 * result + (leaderboardEntry?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String =
                "CurrentPlayerEntry(__typename=$__typename, " +
                    "leaderboardEntry=$leaderboardEntry)"
        }

        companion object
    }

    companion object
}
