package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL type "NGPCheckAccessResult" (missing from the tree).
class snapshot {
  object ParseError {
    val JSONException: UnionType = UnionType("NGPCheckAccessResult", ObjectType("NGPAccess"), ObjectType("NGPAccessDeniedError"))

    fun JSONException(): UnionType = JSONException
  }
}
