package com.netflix.nfgsdk.internal.graphql.data.d

// The GraphQL input NGPStat_SubmitStatValueInput (missing from the tree).
data class Severed(
  val statDefinitionName: String,
  val statValue: Any,
  val idempotentKey: String,
) {
  fun NetworkError(): String = statDefinitionName
  fun AuthFailureError(): Any = statValue
  fun NoConnectionError(): String = idempotentKey
}
