package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPPublicUserNotFoundError" (missing from the tree).
class prepareForSending {
  object ParseError {
    val AuthFailureError: ObjectType = ObjectType("NGPPublicUserNotFoundError")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
