package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "NGPProfileSwitchSuccess" (missing from the tree; written from the user agent's requests, which
// compare a result's __typename with its name).
class `getId` {
  object JSONException {
    val AuthFailureError: ObjectType = ObjectType("NGPProfileSwitchSuccess")

    fun AuthFailureError(): ObjectType = AuthFailureError
  }
}
