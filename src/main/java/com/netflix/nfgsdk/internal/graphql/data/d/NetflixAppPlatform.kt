package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType

// Compiled type of the GraphQL type "NGPLeaderboard" (missing from the tree).
class NetflixAppPlatform {
  class NetflixAppPlatformImpl {
    object JSONException {
      val JSONException: ObjectType = ObjectType("NGPLeaderboard")

      fun JSONException(): ObjectType = JSONException
    }
  }
}
