package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPAchievement_Unlocked" (missing from the tree).
class addPendingContexts {
  object NetworkError {
    val ParseError: ObjectType = ObjectType("NGPAchievement_Unlocked")

    fun ParseError(): ObjectType = ParseError
  }
}
