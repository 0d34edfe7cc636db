package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPProgress_SlotNotFoundError" (missing from the tree).
class LoggingSchema {
  object NoConnectionError {
    val NetworkError: ObjectType = ObjectType("NGPProgress_SlotNotFoundError")

    fun NetworkError(): ObjectType = NetworkError
  }
}
