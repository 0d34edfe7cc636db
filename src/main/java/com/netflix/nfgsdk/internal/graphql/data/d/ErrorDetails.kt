package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPProgress_SlotSizeLimitExceededError" (missing from the tree).
class ErrorDetails {
  object ParseError {
    val AuthFailureError: ObjectType = ObjectType("NGPProgress_SlotSizeLimitExceededError")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
