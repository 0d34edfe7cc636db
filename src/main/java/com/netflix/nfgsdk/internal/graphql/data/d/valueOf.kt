package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.ObjectType

class valueOf {
  object ParseError {
    val type: ObjectType = ObjectType("Country")

    fun NetworkError(): CompiledType = type
  }
}
