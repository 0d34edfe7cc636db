/*
 * Describes the response shape for the ngpAchievements field. That field is a non-null list of
 * non-null elements, and each element is read through the NGPAchievement fragment whose fields
 * come from AchievementDetails. The private list must stay declared above the public one, because
 * object properties initialize top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection

// Selections for the list of achievements.
object AchievementsSelections {
  /**
   * __typename is always requested alongside the fragment spread. This lets the parser check each
   * element's concrete type against NGPAchievement before applying the fragment's fields.
   */
  private val __fragmentSelections =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "__typename",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError())
        )
        .build(),
                CompiledFragment.Builder(
  	  "NGPAchievement",
  	  listOf("NGPAchievement")
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.a.AchievementDetails.selections())
        .build())

  /**
   * The root field takes no arguments, so the operation using it needs no variables.
   */
  val __achievementsSelections = listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "ngpAchievements",
  	  type = CompiledNotNullType(CompiledListType(ofType = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.handleExclusiveSession.AuthFailureError.JSONException())))
        )
        .selections(__fragmentSelections)
        .build())

}
