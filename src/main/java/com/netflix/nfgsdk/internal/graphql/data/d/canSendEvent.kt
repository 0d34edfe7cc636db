package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarType

// Compiled type of the GraphQL scalar "Int".
class canSendEvent {
  object ParseError {
    val NetworkError: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

    fun NetworkError(): CustomScalarType = NetworkError
  }
}
