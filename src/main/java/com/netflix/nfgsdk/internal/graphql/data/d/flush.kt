package com.netflix.nfgsdk.internal.graphql.data.d

// The GraphQL input NGPAchievement_UnlockInput (missing from the tree).
data class flush(
  val achievementName: String,
  val idempotentKey: String,
) {
  fun AuthFailureError(): String = achievementName
  fun NetworkError(): String = idempotentKey
}
