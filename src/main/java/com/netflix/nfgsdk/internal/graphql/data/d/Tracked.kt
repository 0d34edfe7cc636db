package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPProgress_ValidationError" (missing from the tree).
class Tracked {
  object JSONException {
    val ParseError: ObjectType = ObjectType("NGPProgress_ValidationError")

    fun ParseError(): ObjectType = ParseError
  }
}
