package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "CustomerSupport".
class Request {
  object JSONException {
    val NoConnectionError: ObjectType = ObjectType("CustomerSupport")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
