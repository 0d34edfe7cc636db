package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL type "NGPLimitsResult" (missing from the tree).
class resetSequence {
  object JSONException {
    val ParseError: UnionType = UnionType("NGPLimitsResult", ObjectType("NGPLimits"), ObjectType("NGPLimitsExceededError"))

    fun ParseError(): UnionType = ParseError
  }
}
