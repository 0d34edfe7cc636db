package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "Mutation".
class getSession {
  object NoConnectionError {
    val NetworkError: ObjectType = ObjectType("Mutation")

    fun NetworkError(): ObjectType = NetworkError
  }
}
