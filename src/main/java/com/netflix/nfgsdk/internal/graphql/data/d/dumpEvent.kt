package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPAchievement_AchievementLockedError" (missing from the tree).
class dumpEvent {
  object NoConnectionError {
    val AuthFailureError: ObjectType = ObjectType("NGPAchievement_AchievementLockedError")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
