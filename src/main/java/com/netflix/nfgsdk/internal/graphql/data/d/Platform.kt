package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPLeaderboard_EntriesConnection" (missing from the tree).
class Platform {
  object ParseError {
    val JSONException: ObjectType = ObjectType("NGPLeaderboard_EntriesConnection")

    fun JSONException(): ObjectType = JSONException
  }
}
