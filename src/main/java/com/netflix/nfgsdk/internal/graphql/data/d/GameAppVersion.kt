package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "PushConsentInfo" (missing from the tree).
class GameAppVersion {
  object NetworkError {
    val NetworkError: ObjectType = ObjectType("PushConsentInfo")

    fun NetworkError(): ObjectType = NetworkError
  }
}
