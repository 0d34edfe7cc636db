package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPProgress_DeleteSlotSuccess" (missing from the tree).
class addJsonSerializerToJson {
  object NoConnectionError {
    val NoConnectionError: ObjectType = ObjectType("NGPProgress_DeleteSlotSuccess")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
