package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.ObjectType

class DeviceLocale {
  object JSONException {
    val type: ObjectType = ObjectType("NGPSdkConfig")

    fun ParseError(): CompiledType = type
  }
}
