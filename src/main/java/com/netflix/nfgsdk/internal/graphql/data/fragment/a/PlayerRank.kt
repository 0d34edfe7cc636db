/*
 * Builds the Apollo compiled selections for one ranked entry: non-null position, rank and
 * statValue fields and a non-null player object. The player's own fields come from
 * PlayerIdentity.selections(), applied through an inline fragment on NGPPlayer, so any change to
 * PlayerIdentity changes what is fetched here.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.d.error
import com.netflix.nfgsdk.internal.graphql.data.d.shouldSample

/** Compiled selections for a ranked player entry. */
object PlayerRank {
  /**
   * The fragment's selections apply only when the player's __typename is NGPPlayer, the single
   * possible type listed; for any other type, only __typename itself is selected.
   */
  private val fragmentFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename",
        ExtLogger.NetworkError.NetworkError().notNull()).build(),
    CompiledFragment.Builder(
      "NGPPlayer",
      listOf("NGPPlayer")
    ).selections(PlayerIdentity.selections())
        .build()
  )

  private val rankFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("position",
        canSendEvent.ParseError.NetworkError().notNull()).build(),
    CompiledField.Builder("rank",
        canSendEvent.ParseError.NetworkError().notNull()).build(),
    CompiledField.Builder("statValue",
        shouldSample.NoConnectionError.ParseError().notNull()).build(),
    CompiledField.Builder("player",
        error.NetworkError.NetworkError().notNull())
        .selections(fragmentFields)
        .build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = rankFields
}
