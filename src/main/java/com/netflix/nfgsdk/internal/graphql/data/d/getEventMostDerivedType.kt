package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "UPIHandleModerationError" (missing from the tree).
class getEventMostDerivedType {
  object NoConnectionError {
    val NetworkError: ObjectType = ObjectType("UPIHandleModerationError")

    fun NetworkError(): ObjectType = NetworkError
  }
}
