/*
 * Holds an achievement as a name, an optional definition part wrapping an AchievementDefinition
 * and a required status part wrapping an AchievementStatus, each part tagged with its __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public data class ParseError(
  public val name: String,
  public val definition: AuthFailureError?,
  public val status: JSONException,
) : Fragment.Data {
  /**
   * These methods, like those in the nested classes, return constructor properties unchanged under
   * other names.
   */
  fun NoConnectionError(): String = name
  fun NetworkError(): AuthFailureError? = definition
  fun ParseError(): JSONException = status
  public data class AuthFailureError(
    public val __typename: String,
    public val achievementDefinition: AchievementDefinition,
  ) {
    fun ParseError(): String = __typename
    fun NoConnectionError(): AchievementDefinition = achievementDefinition
  }

  public data class JSONException(
    public val __typename: String,
    public val achievementStatus: AchievementStatus,
  ) {
    fun AuthFailureError(): String = __typename
    fun NoConnectionError(): AchievementStatus = achievementStatus
  }
}
