package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPLimitsExceededError" (missing from the tree).
class logHandledException {
  object NetworkError {
    val NoConnectionError: ObjectType = ObjectType("NGPLimitsExceededError")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
