package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPProgress_Snapshot" (missing from the tree).
class trackingInfo {
  object NetworkError {
    val AuthFailureError: ObjectType = ObjectType("NGPProgress_Snapshot")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
