package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarType

// Compiled type of the GraphQL date-time scalar (missing from the tree).
class sendPriority {
  object ParseError {
    val AuthFailureError: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")

    fun AuthFailureError(): CustomScalarType = AuthFailureError
  }
}
