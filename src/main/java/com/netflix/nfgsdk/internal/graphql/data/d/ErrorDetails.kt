package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPProgress_SizeLimitExceededError" (missing from the tree).
class ErrorDetails {
  object ParseError {
    val AuthFailureError: ObjectType = ObjectType("NGPProgress_SizeLimitExceededError")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
