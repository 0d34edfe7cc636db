package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL type "NGPLeaderboardResult" (missing from the tree).
class getLoggingSchema {
  object AuthFailureError {
    val NetworkError: UnionType = UnionType("NGPLeaderboardResult", ObjectType("NGPLeaderboard"), ObjectType("NGPLeaderboard_UnknownLeaderboardError"))

    fun NetworkError(): UnionType = NetworkError
  }
}
