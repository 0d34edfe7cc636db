package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum NGPSSOTokenNotRenewedReason (missing from the tree; the values are the ones its callers map).
enum class getNumberOfEvents(val rawValue: String) {
  TOKEN_INVALID("TOKEN_INVALID"),
  TOKEN_ACTIVE("TOKEN_ACTIVE"),
  UNKNOWN__("UNKNOWN__");

  fun NoConnectionError(): String = rawValue

  object ParseError {
    val NetworkError: EnumType = EnumType("NGPSSOTokenNotRenewedReason", values().filter { it != UNKNOWN__ }.map { it.rawValue })

    fun NetworkError(): EnumType = NetworkError

    fun NoConnectionError(rawValue: String): getNumberOfEvents = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
