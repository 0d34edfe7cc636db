package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPAccess" (missing from the tree).
class logEvent {
  object AuthFailureError {
    val AuthFailureError: ObjectType = ObjectType("NGPAccess")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
