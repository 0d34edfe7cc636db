package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "UPIHandleAvailable" (missing from the tree).
class Event {
  object AuthFailureError {
    val ParseError: ObjectType = ObjectType("UPIHandleAvailable")

    fun ParseError(): ObjectType = ParseError
  }
}
