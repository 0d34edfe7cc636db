package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPAccessDeniedError" (missing from the tree).
class removeIfExclusiveContext {
  object NoConnectionError {
    val ParseError: ObjectType = ObjectType("NGPAccessDeniedError")

    fun ParseError(): ObjectType = ParseError
  }
}
