package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPProgress_SlotConflictError" (missing from the tree).
class InputKind {
  object AuthFailureError {
    val ParseError: ObjectType = ObjectType("NGPProgress_SlotConflictError")

    fun ParseError(): ObjectType = ParseError
  }
}
