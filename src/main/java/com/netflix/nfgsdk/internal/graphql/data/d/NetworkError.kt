package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Optional

// Input AcquisitionRecaptchaResult: the token, a second value whose field name the adapter keeps hidden, and the
// time the challenge took.
data class NetworkError(
  val token: Optional<String?> = Optional.Absent,
  val hidden: Optional<String?> = Optional.Absent,
  val durationMs: Optional<Int?> = Optional.Absent
) {
  fun NetworkError(): Optional<String?> = token

  fun NoConnectionError(): Optional<String?> = hidden

  fun AuthFailureError(): Optional<Int?> = durationMs
}
