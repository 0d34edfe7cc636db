package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.ObjectType

class `Logger$State` {
  object AuthFailureError {
    val type: ObjectType = ObjectType("AndroidSdkConfig")

    fun AuthFailureError(): CompiledType = type
  }
}
