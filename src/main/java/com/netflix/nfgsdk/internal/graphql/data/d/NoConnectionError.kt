package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.ObjectType

class NoConnectionError {
  object NetworkError {
    val type: ObjectType = ObjectType("RecaptchaConfiguration")

    fun JSONException(): CompiledType = type
  }
}
