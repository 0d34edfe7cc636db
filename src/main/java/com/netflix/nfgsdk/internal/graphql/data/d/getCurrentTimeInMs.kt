package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPLeaderboard_EntriesConnection" (missing from the tree).
class getCurrentTimeInMs {
  object AuthFailureError {
    val ParseError: ObjectType = ObjectType("NGPLeaderboard_EntriesConnection")

    fun ParseError(): ObjectType = ParseError
  }
}
