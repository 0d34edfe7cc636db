package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPAccessToken".
class reportOnDiscreteEvent {
  object ParseError {
    val NoConnectionError: ObjectType = ObjectType("NGPAccessToken")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
