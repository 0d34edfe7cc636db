package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPProgress_SaveSlotSuccess" (missing from the tree).
class Data {
  object JSONException {
    val JSONException: ObjectType = ObjectType("NGPProgress_SaveSlotSuccess")

    fun JSONException(): ObjectType = JSONException
  }
}
