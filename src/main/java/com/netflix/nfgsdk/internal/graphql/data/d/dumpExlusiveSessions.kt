package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPAchievement_ArchivedAchievementError" (missing from the tree).
class dumpExlusiveSessions {
  object AuthFailureError {
    val AuthFailureError: ObjectType = ObjectType("NGPAchievement_ArchivedAchievementError")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
