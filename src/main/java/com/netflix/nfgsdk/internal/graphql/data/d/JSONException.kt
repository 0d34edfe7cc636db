package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "NGPLoginConfiguration".
class JSONException {
  object AuthFailureError {
    val ParseError: ObjectType = ObjectType("NGPLoginConfiguration")

    fun ParseError(): ObjectType = ParseError
  }
}
