package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPLeaderboard_RecurringState" (missing from the tree).
class getErrorReporter {
  object AuthFailureError {
    val AuthFailureError: ObjectType = ObjectType("NGPLeaderboard_RecurringState")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
