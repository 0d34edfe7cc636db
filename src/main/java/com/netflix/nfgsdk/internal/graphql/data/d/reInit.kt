package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum NGPLimitsExceededReason (missing from the tree; the values are the ones its callers map).
enum class reInit(val rawValue: String) {
  ONLINE_SLOTS_EXCEEDED("ONLINE_SLOTS_EXCEEDED"),
  TOKENS_EXCEEDED("TOKENS_EXCEEDED"),
  NO_SLOTS_AVAILABLE("NO_SLOTS_AVAILABLE"),
  UNKNOWN__("UNKNOWN__");

  fun NoConnectionError(): String = rawValue

  object NoConnectionError {
    val NetworkError: EnumType = EnumType("NGPLimitsExceededReason", values().filter { it != UNKNOWN__ }.map { it.rawValue })

    fun NetworkError(): EnumType = NetworkError

    fun AuthFailureError(rawValue: String): reInit = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
