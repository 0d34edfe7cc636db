package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "NGPSSOLoginFailure" (missing from the tree; written from the user agent's requests, which
// compare a result's __typename with its name).
class `CLContext` {
  object AuthFailureError {
    val NoConnectionError: ObjectType = ObjectType("NGPSSOLoginFailure")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
