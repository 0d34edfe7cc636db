package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "Account".
class ParseError {
  object JSONException {
    val ParseError: ObjectType = ObjectType("Account")

    fun ParseError(): ObjectType = ParseError
  }
}
