package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.ObjectType

class AuthFailureError {
  object NoConnectionError {
    val type: ObjectType = ObjectType("LoginInputConstraints")

    fun JSONException(): CompiledType = type
  }
}
