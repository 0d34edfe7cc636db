package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL type "NGPStat_StatValueOutcome" (missing from the tree).
class ScreenResolution {
  object NetworkError {
    val NoConnectionError: UnionType = UnionType("NGPStat_StatValueOutcome", ObjectType("NGPStat_StatValueSuccess"), ObjectType("NGPStat_UnknownStatDefinitionError"), ObjectType("NGPStat_StatValueNotFoundError"))

    fun NoConnectionError(): UnionType = NoConnectionError
  }
}
