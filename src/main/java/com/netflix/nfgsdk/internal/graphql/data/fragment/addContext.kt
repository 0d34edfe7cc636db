/*
 * Holds a Fragment.Data value made of an id and an optional chain of nested objects: a __typename
 * wrapper around an optional object that holds an optional fullHandle string. Each level compares
 * and hashes by its fields, and any null field counts as hash 0.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class addContext(
  val id: String,
  val publicIdentity: com.netflix.nfgsdk.internal.graphql.data.fragment.addContext.NoConnectionError?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is addContext) return false
    return id == other.id &&
        publicIdentity == other.publicIdentity
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // Example: with publicIdentity null the result is 31 * id hash + 0. equals still tells this
    // apart from a non-null publicIdentity whose hash happens to be 0.
    result = 31 * result + (publicIdentity?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "PublicUser(id=$id, publicIdentity=$publicIdentity)"

  class NoConnectionError(
    val __typename: String,
    val handle: com.netflix.nfgsdk.internal.graphql.data.fragment.addContext.NetworkError?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false
      return __typename == other.__typename &&
          handle == other.handle
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (handle?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "PublicIdentity(__typename=$__typename, handle=$handle)"
  }

  class NetworkError(
    val fullHandle: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
      return fullHandle == other.fullHandle
    }

    /**
     * A null fullHandle hashes to 0.
     */
    override fun hashCode(): Int = fullHandle?.hashCode() ?: 0

    override fun toString(): String = "Handle(fullHandle=$fullHandle)"
  }
}
