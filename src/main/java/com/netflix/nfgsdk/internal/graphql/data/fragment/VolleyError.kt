/*
 * Holds one entry as a Fragment.Data value: two integer fields, an untyped statValue, and a nested
 * player object that pairs a __typename with an addContext value. Both classes compare and hash by
 * all their fields, so equality reaches down through player into addContext.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class VolleyError(
  val position: Int,
  val rank: Int,
  val statValue: Any,
  val player: com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError.AuthFailureError
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VolleyError) return false
    return position == other.position &&
        rank == other.rank &&
        statValue == other.statValue &&
        player == other.player
  }

  override fun hashCode(): Int {
    var result = position.hashCode()
    result = 31 * result + rank.hashCode()
    result = 31 * result + statValue.hashCode()
    result = 31 * result + player.hashCode()
    return result
  }

  override fun toString(): String = "LeaderboardEntry(position=$position, rank=$rank, statValue=$statValue, player=$player)"

  class AuthFailureError(
    val __typename: String,
    val publicUser: com.netflix.nfgsdk.internal.graphql.data.fragment.addContext
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
      return __typename == other.__typename &&
          publicUser == other.publicUser
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + publicUser.hashCode()
      return result
    }

    override fun toString(): String = "Player(__typename=$__typename, publicUser=$publicUser)"
  }
}
