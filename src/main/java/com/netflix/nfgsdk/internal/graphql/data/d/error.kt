package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPPlayer" (missing from the tree).
class error {
  object NetworkError {
    val NetworkError: ObjectType = ObjectType("NGPPlayer")

    fun NetworkError(): ObjectType = NetworkError
  }
}
