package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPLeaderboard_Entry" (missing from the tree).
class getLoggingSource {
  object NoConnectionError {
    val NoConnectionError: ObjectType = ObjectType("NGPLeaderboard_Entry")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
