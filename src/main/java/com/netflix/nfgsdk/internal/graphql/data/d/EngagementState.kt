package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "Query".
class EngagementState {
  object NetworkError {
    val JSONException: ObjectType = ObjectType("Query")

    fun JSONException(): ObjectType = JSONException
  }
}
