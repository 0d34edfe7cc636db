package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "ProfileAvatar".
class reinitForVppa {
  object NetworkError {
    val NoConnectionError: ObjectType = ObjectType("ProfileAvatar")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
