package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL type "NGPProgress_SaveSlotResult" (missing from the tree).
class addStringToJson {
  object AuthFailureError {
    val NoConnectionError: UnionType = UnionType("NGPProgress_SaveSlotResult", ObjectType("NGPProgress_SlotConflictError"), ObjectType("NGPProgress_SaveSlotSuccess"), ObjectType("NGPProgress_ValidationError"))

    fun NoConnectionError(): UnionType = NoConnectionError
  }
}
