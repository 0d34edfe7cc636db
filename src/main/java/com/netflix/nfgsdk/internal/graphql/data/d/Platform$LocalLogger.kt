package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "LocalizedString" (missing from the tree).
class `Platform$LocalLogger` {
  object NetworkError {
    val NetworkError: ObjectType = ObjectType("LocalizedString")

    fun NetworkError(): ObjectType = NetworkError
  }
}
