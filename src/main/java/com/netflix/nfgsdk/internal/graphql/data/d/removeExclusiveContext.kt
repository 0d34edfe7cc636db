package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.ObjectType

class removeExclusiveContext {
  object JSONException {
    val type: ObjectType = ObjectType("LocalizedString")

    fun NoConnectionError(): CompiledType = type
  }
}
