/*
 * Holds a Fragment.Data value as a tree of immutable objects. The root holds one pageInfo wrapper
 * and an ordered list of edges, each edge holds one node, and each node pairs a __typename with a
 * VolleyError entry. Every class compares, hashes and prints by its constructor fields alone, so
 * two trees built from equal data are equal whatever their identity.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class TimeoutError(
  val pageInfo: TimeoutError.ParseError,
  val edges: List<TimeoutError.NetworkError>
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TimeoutError) return false
    // Edges are compared as lists, so the same entries in a different order make two values
    // unequal.
    return pageInfo == other.pageInfo &&
        edges == other.edges
  }

  override fun hashCode(): Int {
    var result = pageInfo.hashCode()
    // Combines the two field hashes as 31 * pageInfo hash + edges hash. These are the same fields
    // equals checks, so equal values always hash alike.
    result = 31 * result + edges.hashCode()
    return result
  }

  override fun toString(): String = "LeaderboardEntries(pageInfo=$pageInfo, edges=$edges)"

  class ParseError(
    val __typename: String,
    val pageInfo: ExtLogger
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ParseError) return false
      return __typename == other.__typename &&
          pageInfo == other.pageInfo
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + pageInfo.hashCode()
      return result
    }

    override fun toString(): String = "PageInfo(__typename=$__typename, pageInfo=$pageInfo)"
  }

  class NetworkError(
    val node: TimeoutError.AuthFailureError
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
      return node == other.node
    }

    override fun hashCode(): Int = node.hashCode()

    override fun toString(): String = "Edge(node=$node)"
  }

  class AuthFailureError(
    val __typename: String,
    val leaderboardEntry: com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
      return __typename == other.__typename &&
          leaderboardEntry == other.leaderboardEntry
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + leaderboardEntry.hashCode()
      return result
    }

    override fun toString(): String = "Node(__typename=$__typename, leaderboardEntry=$leaderboardEntry)"
  }
}
