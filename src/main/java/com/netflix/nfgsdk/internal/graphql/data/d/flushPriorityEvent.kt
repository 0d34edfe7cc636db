package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL type "NGPAchievement_Status" (missing from the tree).
class flushPriorityEvent {
  object AuthFailureError {
    val AuthFailureError: UnionType = UnionType("NGPAchievement_Status", ObjectType("NGPAchievement_Unlocked"), ObjectType("NGPAchievement_Locked"))

    fun AuthFailureError(): UnionType = AuthFailureError
  }
}
