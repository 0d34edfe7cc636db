package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "Handle".
class getTimeInMs {
  object NetworkError {
    val AuthFailureError: ObjectType = ObjectType("Handle")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
