package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL type "NGPProgress_DeleteSlotResult" (missing from the tree).
class addContextType {
  object JSONException {
    val JSONException: UnionType = UnionType("NGPProgress_DeleteSlotResult", ObjectType("NGPProgress_SlotConflictError"), ObjectType("NGPProgress_DeleteSlotSuccess"), ObjectType("NGPProgress_ValidationError"))

    fun JSONException(): UnionType = JSONException
  }
}
