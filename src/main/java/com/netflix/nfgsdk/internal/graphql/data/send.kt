/*
 * Defines an Apollo GraphQL query that takes a leaderboard name and an entry limit and asks for
 * player-centric entries of that leaderboard's previous occurrence. Constants supply the operation
 * id, document and name. Writing the two variables, parsing the response and the root selection
 * set are delegated to separately defined adapters and selections. The parsed result is a chain of
 * nullable levels, from Data through NgpLeaderboard_previousOccurrence, OnNGPLeaderboard and
 * PlayerCentricEntries to the leaderboardEntries fragment, so readers check each step.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.addContext
import com.netflix.nfgsdk.internal.graphql.data.a.removeExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError

/**
 * Query to fetch player-centered leaderboard entries for the previous occurrence.
 * Returns up to [maxEntries] entries around the player's position.
 */
class send(
    val leaderboardName: String, val maxEntries: Int
) : Query<send.Data> {
    companion object {
        
        const val OPERATION_ID: String = "bb7d0504251af9f8e2f196e86e6bb117d27e3fa3e3ee6fde9b0a284983fa4a0a"
        
        /**
         * leaderboardEntries spreads pageInfo and leaderboardEntry, and leaderboardEntry spreads
         * publicUser. Each edge therefore carries position, rank, statValue and the player's id
         * and full handle, alongside the page cursors.
         */
        const val OPERATION_DOCUMENT: String = "query LeaderboardPlayerCenteredEntriesPrevOccurrence(${'$'}leaderboardName: ID!, ${'$'}maxEntries: Int!) { ngpLeaderboard_previousOccurrence(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name playerCentricEntries(maxEntries: ${'$'}maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
        
        const val OPERATION_NAME: String = "LeaderboardPlayerCenteredEntriesPrevOccurrence"
    }    

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The document declares leaderboardName as ID! and maxEntries as Int!, so both values are
     * always written; a separate function given this query does the writing.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        addContext.ParseError(writer, customScalarAdapters,
        this)
    }

    override fun adapter(): Adapter<Data> =
            removeExclusiveContext.AuthFailureError.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = EngagementState.NetworkError.JSONException(),
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.e.send.NetworkError())
        .build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is send) return false
        if (this.leaderboardName != other.leaderboardName) return false
        if (this.maxEntries != other.maxEntries) return false
        return true
    }

    /**
     * Int.hashCode is the value itself, so leaderboardName with hash h and maxEntries 10 gives 31
     * * h + 10.
     */
    override fun hashCode(): Int {
        var result = leaderboardName.hashCode()
        result = 31 * result + maxEntries.hashCode()
        return result
    }

    override fun toString(): String = "LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery(leaderboardName=$leaderboardName, maxEntries=$maxEntries)"


    /**
     * Response data of the query.
     */
 data class Data(
  val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?
) : Query.Data


 /**
  * The document selects fields only on NGPLeaderboard, so a result of any other type has nothing
  * to read but __typename.
  */
 data class NgpLeaderboard_previousOccurrence(
  val __typename: String,
  val onNGPLeaderboard: OnNGPLeaderboard?
) 
 data class OnNGPLeaderboard(
  val name: String,
  val playerCentricEntries: PlayerCentricEntries?
) 
 /**
  * leaderboardEntries is nullable as well, which adds one more null check before entries can be
  * reached.
  */
 data class PlayerCentricEntries(
  val __typename: String,
  val leaderboardEntries: TimeoutError?
) 
}
