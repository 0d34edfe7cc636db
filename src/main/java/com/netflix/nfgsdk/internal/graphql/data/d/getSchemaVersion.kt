package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "NGPLogoutSuccess" (missing from the tree; written from the user agent's requests, which
// compare a result's __typename with its name).
class `getSchemaVersion` {
  object AuthFailureError {
    val AuthFailureError: ObjectType = ObjectType("NGPLogoutSuccess")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
