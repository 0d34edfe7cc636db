package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "RegisterPushConsentResult" (missing from the tree).
class toJsonArray {
  object NoConnectionError {
    val JSONException: ObjectType = ObjectType("RegisterPushConsentResult")

    fun JSONException(): ObjectType = JSONException
  }
}
