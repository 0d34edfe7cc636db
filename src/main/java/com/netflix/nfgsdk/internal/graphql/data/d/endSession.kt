package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPAchievement_Locked" (missing from the tree).
class endSession {
  object NoConnectionError {
    val AuthFailureError: ObjectType = ObjectType("NGPAchievement_Locked")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
