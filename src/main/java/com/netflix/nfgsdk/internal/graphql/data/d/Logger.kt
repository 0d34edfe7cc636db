package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarType

class Logger {
  object NoConnectionError {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

    fun ParseError(): CompiledType = type
  }
}
