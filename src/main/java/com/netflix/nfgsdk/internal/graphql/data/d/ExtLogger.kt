package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarType

// Compiled type of the GraphQL scalar "String".
class ExtLogger {
  object NetworkError {
    val NetworkError: CustomScalarType = CustomScalarType("String", "kotlin.String")

    fun NetworkError(): CustomScalarType = NetworkError
  }
}
