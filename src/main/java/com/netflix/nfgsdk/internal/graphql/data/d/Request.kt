package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.ObjectType

class Request {
  object JSONException {
    val type: ObjectType = ObjectType("CustomerSupport")

    fun NoConnectionError(): CompiledType = type
  }
}
