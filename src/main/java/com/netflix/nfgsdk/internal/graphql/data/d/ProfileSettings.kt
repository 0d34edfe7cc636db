package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPPublicUserLookupError" (missing from the tree).
class ProfileSettings {
  object NoConnectionError {
    val NetworkError: ObjectType = ObjectType("NGPPublicUserLookupError")

    fun NetworkError(): ObjectType = NetworkError
  }
}
