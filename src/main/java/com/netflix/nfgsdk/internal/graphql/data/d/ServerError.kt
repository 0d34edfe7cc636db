package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum AppVersionState (missing from the tree; its values are not in the tree either, so every state
// reads as UNKNOWN__).
enum class ServerError(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  fun NetworkError(): String = rawValue

  object AuthFailureError {
    val JSONException: EnumType = EnumType("AppVersionState", values().filter { it != UNKNOWN__ }.map { it.rawValue })

    fun JSONException(): EnumType = JSONException

    fun NetworkError(rawValue: String): ServerError = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
