package com.netflix.nfgsdk.internal.graphql.data.d

// The GraphQL input NGPAchievement_MarkAsReadInput (missing from the tree).
data class resetState(
  val achievementName: String,
  val idempotentKey: String,
) {
  fun NetworkError(): String = achievementName
  fun JSONException(): String = idempotentKey
}
