/*
 * Maps raw LoginFailureCause strings to constants; safeValueOf scans all nine constants for an
 * exact, case-sensitive match and falls back to UNKNOWN__.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum LoginFailureCause.
enum class start(val rawValue: String) {
  INCORRECT_USER_LOGIN_ID("INCORRECT_USER_LOGIN_ID"),
  INCORRECT_PASSWORD("INCORRECT_PASSWORD"),
  INACTIVE_SUBSCRIPTION("INACTIVE_SUBSCRIPTION"),
  THROTTLING("THROTTLING"),
  INELIGIBLE("INELIGIBLE"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  INCORRECT_PHONE_NUMBER("INCORRECT_PHONE_NUMBER"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__");

  object ParseError {
    /**
     * UNKNOWN__ is left out, so the schema type lists eight values.
     */
    val ParseError: EnumType = EnumType("LoginFailureCause", values().filter { it != UNKNOWN__ }.map { it.rawValue })

    fun ParseError(): EnumType = ParseError

    /**
     * Example: "THROTTLING" gives THROTTLING, while "throttling" or any other unmatched string
     * gives UNKNOWN__, so this lookup never throws.
     */
    fun safeValueOf(rawValue: String): start = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
