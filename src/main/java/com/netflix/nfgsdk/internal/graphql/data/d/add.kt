package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum TokenScope (missing from the tree; its values are not in the tree either).
enum class add(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  object NetworkError {
    val NetworkError: EnumType = EnumType("TokenScope", values().filter { it != UNKNOWN__ }.map { it.rawValue })

    fun NetworkError(): EnumType = NetworkError

    fun safeValueOf(rawValue: String): add = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
