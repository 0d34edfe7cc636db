package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.ObjectType

class getSession {
  object NoConnectionError {
    val type: ObjectType = ObjectType("Mutation")

    fun NetworkError(): CompiledType = type
  }
}
