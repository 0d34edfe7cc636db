package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "RecaptchaConfiguration".
class NoConnectionError {
  object NetworkError {
    val JSONException: ObjectType = ObjectType("RecaptchaConfiguration")

    fun JSONException(): ObjectType = JSONException
  }
}
