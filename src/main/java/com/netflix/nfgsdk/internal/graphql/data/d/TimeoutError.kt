package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPProgress_DirectDownload" (missing from the tree).
class TimeoutError {
  object JSONException {
    val NoConnectionError: ObjectType = ObjectType("NGPProgress_DirectDownload")

    fun NoConnectionError(): ObjectType = NoConnectionError
  }
}
