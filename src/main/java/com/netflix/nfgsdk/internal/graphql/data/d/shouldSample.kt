package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarType

// Compiled type of the GraphQL scalar of the stat values (missing from the tree).
class shouldSample {
  object NoConnectionError {
    val ParseError: CustomScalarType = CustomScalarType("StatValue", "kotlin.Any")

    fun ParseError(): CustomScalarType = ParseError
  }
}
