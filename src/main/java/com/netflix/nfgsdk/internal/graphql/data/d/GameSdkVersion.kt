package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.EnumType

// The GraphQL enum ProfileAvatarDimension.
enum class GameSdkVersion(val rawValue: String) {
  AVATAR_SIZE_32("AVATAR_SIZE_32"),
  AVATAR_SIZE_64("AVATAR_SIZE_64"),
  AVATAR_SIZE_320("AVATAR_SIZE_320"),
  UNKNOWN__("UNKNOWN__");

  object NoConnectionError {
    val type: EnumType = EnumType("ProfileAvatarDimension", values().filter { it != UNKNOWN__ }.map { it.rawValue })

    fun type(): EnumType = type

    // The value of the given raw name, or UNKNOWN__ for a name this client does not know.
    fun NetworkError(rawValue: String): GameSdkVersion = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}

typealias ProfileAvatarDimension = GameSdkVersion
