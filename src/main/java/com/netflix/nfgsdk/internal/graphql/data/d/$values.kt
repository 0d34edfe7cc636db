package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPAuthenticatedUser".
class `$values` {
  object NoConnectionError {
    val NoConnectionError: ObjectType = ObjectType("NGPAuthenticatedUser")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
