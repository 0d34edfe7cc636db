/*
 * Holds the leaderboard entries selection that the previous-occurrence selections nest under the
 * NGPLeaderboard_EntriesConnection fragment. It reads a non-null pageInfo through
 * PageInfo.selections() and a non-null list of edges. Each edge has a non-null node that reads the
 * entry fields from PlayerRank.selections(). Lists are built once, innermost first.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger

/**
 * Selections of the leaderboardEntries fragment (missing from the tree):
 * `pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } }`.
 */
object Request {
  object ResourceLocationType {
    private val pageInfoFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", ExtLogger.NetworkError.NetworkError().notNull()).build(),
      CompiledFragment.Builder("PageInfo", listOf("PageInfo")).selections(PageInfo.selections()).build()
    )

    /**
     * __typename comes before the NGPLeaderboard_Entry fragment, so the node's concrete type
     * decides whether the entry fields apply.
     */
    private val nodeFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", ExtLogger.NetworkError.NetworkError().notNull()).build(),
      CompiledFragment.Builder("NGPLeaderboard_Entry", listOf("NGPLeaderboard_Entry")).selections(PlayerRank.selections()).build()
    )

    private val edgeFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("node", ObjectType("NGPLeaderboard_Entry").notNull()).selections(nodeFields).build()
    )

    /**
     * The edges list is non-null but its elements are not, so the declared type allows a null
     * edge.
     */
    private val JSONException: List<CompiledSelection> = listOf(
      CompiledField.Builder("pageInfo", ObjectType("PageInfo").notNull()).selections(pageInfoFields).build(),
      CompiledField.Builder("edges", ObjectType("NGPLeaderboard_Edge").list().notNull()).selections(edgeFields).build()
    )

    @JvmStatic
    fun JSONException(): List<CompiledSelection> = JSONException
  }
}
