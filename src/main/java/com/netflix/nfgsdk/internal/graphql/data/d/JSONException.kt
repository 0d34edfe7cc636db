package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.ObjectType

class JSONException {
  object AuthFailureError {
    val type: ObjectType = ObjectType("NGPLoginConfiguration")

    fun ParseError(): CompiledType = type
  }
}
