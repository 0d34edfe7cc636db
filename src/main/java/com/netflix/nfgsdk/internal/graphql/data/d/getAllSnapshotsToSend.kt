package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPAchievement_UnknownAchievementError" (missing from the tree).
class getAllSnapshotsToSend {
  object ParseError {
    val JSONException: ObjectType = ObjectType("NGPAchievement_UnknownAchievementError")

    fun JSONException(): ObjectType = JSONException
  }
}
