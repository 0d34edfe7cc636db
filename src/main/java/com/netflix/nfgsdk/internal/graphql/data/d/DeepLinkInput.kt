package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL type "NGPPublicUserResult" (missing from the tree).
class DeepLinkInput {
  object JSONException {
    val AuthFailureError: UnionType = UnionType("NGPPublicUserResult", ObjectType("NGPPublicUser"), ObjectType("NGPPublicUserNotFoundError"), ObjectType("NGPPublicUserLookupError"))

    fun AuthFailureError(): UnionType = AuthFailureError
  }
}
