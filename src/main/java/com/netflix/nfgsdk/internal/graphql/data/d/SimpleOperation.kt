/*
 * Describes the UnionType UPIConfigurationResult and the two object types a result of it can be.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL union "UPIConfigurationResult".
class SimpleOperation {
  object NetworkError {
    /**
     * Built once, on first use of the object, and shared by every caller of ParseError().
     */
    val ParseError: UnionType = UnionType("UPIConfigurationResult", ObjectType("UPIConfiguration"), ObjectType("FeatureUnavailable"))

    fun ParseError(): UnionType = ParseError
  }
}
