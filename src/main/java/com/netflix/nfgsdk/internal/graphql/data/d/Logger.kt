package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarType

// Compiled type of the GraphQL scalar "Boolean".
class Logger {
  object NoConnectionError {
    val ParseError: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

    fun ParseError(): CustomScalarType = ParseError
  }
}
