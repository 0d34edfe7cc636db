package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.ObjectType

class EngagementState {
  object NetworkError {
    val type: ObjectType = ObjectType("Query")

    fun JSONException(): CompiledType = type
  }
}
