package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPAchievement_UnlockSuccess" (missing from the tree).
class setEventSender {
  object NetworkError {
    val AuthFailureError: ObjectType = ObjectType("NGPAchievement_UnlockSuccess")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
