package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "SyntheticTestAllocation" (missing from the tree).
class LoggingEnvelope {
  object AuthFailureError {
    val JSONException: ObjectType = ObjectType("SyntheticTestAllocation")

    fun JSONException(): ObjectType = JSONException
  }
}
