package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "LoginInputConstraints".
class AuthFailureError {
  object NoConnectionError {
    val JSONException: ObjectType = ObjectType("LoginInputConstraints")

    fun JSONException(): ObjectType = JSONException
  }
}
