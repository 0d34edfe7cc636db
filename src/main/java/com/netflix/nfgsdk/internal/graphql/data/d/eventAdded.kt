package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarType

// Compiled type of the GraphQL scalar "ID".
class eventAdded {
  object ParseError {
    val AuthFailureError: CustomScalarType = CustomScalarType("ID", "kotlin.String")

    fun AuthFailureError(): CustomScalarType = AuthFailureError
  }
}
