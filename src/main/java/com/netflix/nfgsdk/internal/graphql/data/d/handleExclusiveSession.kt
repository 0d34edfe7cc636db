package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPAchievement" (missing from the tree).
class handleExclusiveSession {
  object AuthFailureError {
    val JSONException: ObjectType = ObjectType("NGPAchievement")

    fun JSONException(): ObjectType = JSONException
  }
}
