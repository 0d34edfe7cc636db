package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "RevokePushConsentResult" (missing from the tree).
class CompactConsolidatedLoggingEnvelope {
  object NetworkError {
    val ParseError: ObjectType = ObjectType("RevokePushConsentResult")

    fun ParseError(): ObjectType = ParseError
  }
}
