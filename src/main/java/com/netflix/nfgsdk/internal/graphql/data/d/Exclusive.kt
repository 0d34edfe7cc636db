package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPProgress_Slot" (missing from the tree).
class Exclusive {
  object NetworkError {
    val AuthFailureError: ObjectType = ObjectType("NGPProgress_Slot")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
