package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "UPIHandleUnavailableError" (missing from the tree).
class DiscreteEvent {
  object NoConnectionError {
    val NetworkError: ObjectType = ObjectType("UPIHandleUnavailableError")

    fun NetworkError(): ObjectType = NetworkError
  }
}
