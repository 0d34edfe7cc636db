package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPLimits" (missing from the tree).
class `Platform$ErrorReporter` {
  object NetworkError {
    val AuthFailureError: ObjectType = ObjectType("NGPLimits")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
