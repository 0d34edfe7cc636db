package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPProgress_InternalError" (missing from the tree).
class MaturityLevel {
  object JSONException {
    val JSONException: ObjectType = ObjectType("NGPProgress_InternalError")

    fun JSONException(): ObjectType = JSONException
  }
}
