package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL object "Profile".
class AddedMultipleContexs {
  object NoConnectionError {
    val JSONException: ObjectType = ObjectType("Profile")

    fun JSONException(): ObjectType = JSONException
  }
}
