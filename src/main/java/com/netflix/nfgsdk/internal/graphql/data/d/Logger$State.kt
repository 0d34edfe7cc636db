package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "AndroidSdkConfig".
class `Logger$State` {
  object AuthFailureError {
    val AuthFailureError: ObjectType = ObjectType("AndroidSdkConfig")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
