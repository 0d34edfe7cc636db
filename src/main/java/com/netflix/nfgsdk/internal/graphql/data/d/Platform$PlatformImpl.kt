package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "NGPLogoutFailure" (missing from the tree; written from the user agent's requests, which
// compare a result's __typename with its name).
class `Platform$PlatformImpl` {
  object AuthFailureError {
    val JSONException: ObjectType = ObjectType("NGPLogoutFailure")

    fun JSONException(): ObjectType = JSONException
  }
}
