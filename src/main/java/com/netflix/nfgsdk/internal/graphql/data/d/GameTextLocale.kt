package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "PublicIdentity".
class GameTextLocale {
  object NetworkError {
    val ParseError: ObjectType = ObjectType("PublicIdentity")

    fun ParseError(): ObjectType = ParseError
  }
}
