package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL type "NGPStat_SubmitStatValueOutcome" (missing from the tree).
class UiLocale {
  object NoConnectionError {
    val NetworkError: UnionType = UnionType("NGPStat_SubmitStatValueOutcome", ObjectType("NGPStat_SubmitStatValueSuccess"), ObjectType("NGPStat_UnknownStatDefinitionError"), ObjectType("NGPStat_ArchivedStatDefinitionError"))

    fun NetworkError(): UnionType = NetworkError
  }
}
