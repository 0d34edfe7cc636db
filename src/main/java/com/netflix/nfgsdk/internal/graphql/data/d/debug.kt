/*
 * Describes the NGPLogoutResult union, whose members are NGPLogoutSuccess and NGPLogoutFailure.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL type "NGPLogoutResult".
class debug {
  object NetworkError {
    /**
     * Created once, on first use of the object, and returned by ParseError().
     */
    val ParseError: UnionType = UnionType("NGPLogoutResult", ObjectType("NGPLogoutSuccess"), ObjectType("NGPLogoutFailure"))

    fun ParseError(): UnionType = ParseError
  }
}
