/*
 * Defines an Apollo GraphQL query without variables that fetches every achievement, each with its
 * typename and the fields of the achievement fragment. Apollo reads document(), name() and id() to
 * send the operation, serializeVariables writes nothing, and adapter() parses the response into
 * JSONException through the Achievements DataAdapter. rootField() describes the same selection
 * set, taken from AchievementsSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNCHECKED_CAST", "REDUNDANT_PROJECTION")
class NoConnectionError : Query<NoConnectionError.JSONException> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Left empty because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<JSONException> =
      com.netflix.nfgsdk.internal.graphql.data.a.AchievementsAdapters.DataAdapter.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", EngagementState.NetworkError.JSONException())
          .selections(com.netflix.nfgsdk.internal.graphql.data.e.AchievementsSelections.__achievementsSelections)
          .build()

  /**
   * Response root; unlike the login configuration's Data, its list and items are non-nullable, so
   * callers need no null checks.
   */
  data class JSONException(
    val ngpAchievements: List<NetworkError>
  ) : Query.Data {
    fun NoConnectionError(): List<NetworkError> = ngpAchievements
  }

  /**
   * One list element; achievement holds the fields selected by the achievement fragment, read from
   * the same JSON object as __typename.
   */
  data class NetworkError(
    val __typename: String,
    val achievement: com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError
  ) {
    fun NetworkError(): String = __typename
    fun AuthFailureError(): com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError = achievement
  }

  companion object {
    /**
     * Holds the query plus the three fragments it spreads in one string; status selects different
     * fields for unlocked and locked achievements.
     */
    const val OPERATION_DOCUMENT: String =
        "query Achievements { ngpAchievements { __typename ...achievement } }  fragment achievementDefinition on NGPAchievement_Definition { title lockedDescription lockedIconUrl unlockedDescription unlockedIconUrl createdAt }  fragment achievementStatus on NGPAchievement_Status { __typename ... on NGPAchievement_Unlocked { unlockedAt markedReadAt } ... on NGPAchievement_Locked { isHidden } }  fragment achievement on NGPAchievement { name definition { __typename ...achievementDefinition } status { __typename ...achievementStatus } }"

    const val OPERATION_NAME: String =
        "Achievements"

    const val OPERATION_ID: String =
        "8c880fa75cec51eed63fdebcb5529a7951ba3f68006bd4618ad5314c955d17f5"
  }
}
