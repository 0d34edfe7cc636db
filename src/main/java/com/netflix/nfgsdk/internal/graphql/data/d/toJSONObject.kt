package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL type "NGPProgress_SlotResult" (missing from the tree).
class toJSONObject {
  object AuthFailureError {
    val NetworkError: UnionType = UnionType("NGPProgress_SlotResult", ObjectType("NGPProgress_Slot"), ObjectType("NGPProgress_ValidationError"))

    fun NetworkError(): UnionType = NetworkError
  }
}
