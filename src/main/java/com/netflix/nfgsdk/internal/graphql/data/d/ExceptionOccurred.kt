/*
 * Holds the union type UPIHandleConfigurationResult with its two member object types.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL union "UPIHandleConfigurationResult".
class ExceptionOccurred {
  object ParseError {
    val JSONException: UnionType = UnionType("UPIHandleConfigurationResult", ObjectType("UPIHandleConfiguration"), ObjectType("FeatureConfigurationUnavailable"))

    /**
     * Returns the one instance stored in the val rather than building a new UnionType per call.
     */
    fun JSONException(): UnionType = JSONException
  }
}
