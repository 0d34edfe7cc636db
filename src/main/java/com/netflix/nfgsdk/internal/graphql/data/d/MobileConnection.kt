package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "NGPSSOLoginSuccess" (missing from the tree; written from the user agent's requests, which
// compare a result's __typename with its name).
class `MobileConnection` {
  object NetworkError {
    val NoConnectionError: ObjectType = ObjectType("NGPSSOLoginSuccess")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
