package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "UPIHandleValidationError" (missing from the tree).
class PushNotificationDismissed {
  object NoConnectionError {
    val NoConnectionError: ObjectType = ObjectType("UPIHandleValidationError")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
