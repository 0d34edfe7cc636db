/*
 * Describes the LoginResult union, whose result is either a LoginSuccess or a LoginFailure object
 * type.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType

// Compiled type of the GraphQL union "LoginResult".
class addContext {
  object ParseError {
    /**
     * Initialized once and shared.
     */
    val NetworkError: UnionType = UnionType("LoginResult", ObjectType("LoginSuccess"), ObjectType("LoginFailure"))

    fun NetworkError(): UnionType = NetworkError
  }
}
