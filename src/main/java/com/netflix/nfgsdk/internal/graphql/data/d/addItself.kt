package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL type "NGPRenewSSOTokenResult" (missing from the tree).
class addItself {
  object NetworkError {
    val JSONException: UnionType = UnionType("NGPRenewSSOTokenResult", ObjectType("SSOTokenRenewed"), ObjectType("SSOTokenNotRenewed"))

    fun JSONException(): UnionType = JSONException
  }
}
