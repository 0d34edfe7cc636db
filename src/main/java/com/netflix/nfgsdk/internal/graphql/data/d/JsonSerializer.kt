package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPProgress_SlotLimitExceededError" (missing from the tree).
class JsonSerializer {
  object AuthFailureError {
    val NetworkError: ObjectType = ObjectType("NGPProgress_SlotLimitExceededError")

    fun NetworkError(): ObjectType = NetworkError
  }
}
