package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPPublicUser" (missing from the tree).
class LoggingSource {
  object ParseError {
    val JSONException: ObjectType = ObjectType("NGPPublicUser")

    fun JSONException(): ObjectType = JSONException
  }
}
