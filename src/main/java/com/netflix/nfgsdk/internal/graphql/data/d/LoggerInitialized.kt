package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarType

// Compiled type of the GraphQL scalar of the achievement icon URLs (missing from the tree).
class LoggerInitialized {
  object NoConnectionError {
    val JSONException: CustomScalarType = CustomScalarType("URL", "kotlin.Any")

    fun JSONException(): CustomScalarType = JSONException
  }
}
