package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "Country".
class valueOf {
  object ParseError {
    val NetworkError: ObjectType = ObjectType("Country")

    fun NetworkError(): ObjectType = NetworkError
  }
}
