package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPSSOLoginResult".
class Esn {
  object JSONException {
    val JSONException: ObjectType = ObjectType("NGPSSOLoginResult")

    fun JSONException(): ObjectType = JSONException
  }
}
