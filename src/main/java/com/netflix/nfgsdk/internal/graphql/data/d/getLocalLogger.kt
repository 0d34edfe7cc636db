package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPLeaderboard_UnknownLeaderboardError" (missing from the tree).
class getLocalLogger {
  object AuthFailureError {
    val ParseError: ObjectType = ObjectType("NGPLeaderboard_UnknownLeaderboardError")

    fun ParseError(): ObjectType = ParseError
  }
}
