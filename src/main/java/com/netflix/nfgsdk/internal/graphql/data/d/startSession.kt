package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum NGPAccessDeniedAction (missing from the tree; the values are the ones its callers map).
enum class startSession(val rawValue: String) {
  LOGOUT_SUGGESTED("LOGOUT_SUGGESTED"),
  APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
  FORCE_LOGOUT("FORCE_LOGOUT"),
  PROFILE_RESELECTION_REQUIRED("PROFILE_RESELECTION_REQUIRED"),
  UNKNOWN__("UNKNOWN__");

  fun AuthFailureError(): String = rawValue

  object NetworkError {
    val JSONException: EnumType = EnumType("NGPAccessDeniedAction", values().filter { it != UNKNOWN__ }.map { it.rawValue })

    fun JSONException(): EnumType = JSONException

    fun safeValueOf(rawValue: String): startSession = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
