package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "NGPSdkConfig".
class DeviceLocale {
  object JSONException {
    val ParseError: ObjectType = ObjectType("NGPSdkConfig")

    fun ParseError(): ObjectType = ParseError
  }
}
