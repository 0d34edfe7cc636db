package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPAchievement_Definition" (missing from the tree).
class reportOnStartSession {
  object NoConnectionError {
    val NetworkError: ObjectType = ObjectType("NGPAchievement_Definition")

    fun NetworkError(): ObjectType = NetworkError
  }
}
