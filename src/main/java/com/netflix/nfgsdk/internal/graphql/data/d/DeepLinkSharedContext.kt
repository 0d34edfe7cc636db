/*
 * Maps the raw strings of the NGPSSOLoginFailureCause GraphQL enum to enum values, with UNKNOWN__
 * catching any value not listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum of the SSO sign-in failure causes.
enum class DeepLinkSharedContext(val rawValue: String) {
  INELIGIBLE("INELIGIBLE"),
  TOKEN_INVALID("TOKEN_INVALID"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  UNKNOWN__("UNKNOWN__");

  object NoConnectionError {
    /**
     * UNKNOWN__ is filtered out, so the EnumType lists three values.
     */
    val NetworkError: EnumType = EnumType("NGPSSOLoginFailureCause", values().filter { it != UNKNOWN__ }.map { it.rawValue })

    fun NetworkError(): EnumType = NetworkError

    /**
     * Raw values are compared exactly: "TOKEN_INVALID" gives TOKEN_INVALID, while "token_invalid"
     * or any unlisted string gives UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): DeepLinkSharedContext = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

typealias LoginFailureCause = DeepLinkSharedContext
