package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPAchievement_MarkAsReadSuccess" (missing from the tree).
class cancelSession {
  object AuthFailureError {
    val NoConnectionError: ObjectType = ObjectType("NGPAchievement_MarkAsReadSuccess")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
