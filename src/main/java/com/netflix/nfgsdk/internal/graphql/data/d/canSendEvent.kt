package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarType

class canSendEvent {
  object ParseError {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")

    fun NetworkError(): CompiledType = type
  }
}
