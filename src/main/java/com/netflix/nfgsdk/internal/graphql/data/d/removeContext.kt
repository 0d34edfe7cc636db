package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "LoginFailure" (missing from the tree; written from the user agent's requests, which
// compare a result's __typename with its name).
class `removeContext` {
  object JSONException {
    val NetworkError: ObjectType = ObjectType("LoginFailure")

    fun NetworkError(): ObjectType = NetworkError
  }
}
