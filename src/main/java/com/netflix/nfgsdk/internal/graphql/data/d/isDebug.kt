package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPProfile".
class isDebug {
  object JSONException {
    val NoConnectionError: ObjectType = ObjectType("NGPProfile")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
