/*
 * Holds the union type NGPProfileSwitchResult with exactly two member object types.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL type "NGPProfileSwitchResult".
class ContextType {
  object NetworkError {
    val NoConnectionError: UnionType = UnionType("NGPProfileSwitchResult", ObjectType("NGPProfileSwitchSuccess"), ObjectType("NGPProfileSwitchFailure"))

    /**
     * The function returns the same instance held by the val, so every call yields one shared
     * UnionType.
     */
    fun NoConnectionError(): UnionType = NoConnectionError
  }
}
