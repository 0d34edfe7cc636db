package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "LocalizedString".
class removeExclusiveContext {
  object JSONException {
    val NoConnectionError: ObjectType = ObjectType("LocalizedString")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
