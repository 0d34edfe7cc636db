package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "UPISetHandleSuccess" (missing from the tree).
class LocalNotificationScheduled {
  object AuthFailureError {
    val NetworkError: ObjectType = ObjectType("UPISetHandleSuccess")

    fun NetworkError(): ObjectType = NetworkError
  }
}
