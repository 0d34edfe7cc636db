/*
 * Holds sign-in credentials: a required login id and password, plus a countryCode that is left out
 * unless set.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Optional

// Input LoginCredentials.
data class init(
  val userLoginId: String,
  val password: String,
  val countryCode: Optional<String?> = Optional.Absent
) {
  fun JSONException(): String = userLoginId

  fun NoConnectionError(): String = password

  fun NetworkError(): Optional<String?> = countryCode
}
