/*
 * Describes, as Apollo compiled selections, the fields read for an achievement: a required name,
 * an optional definition and a required status. The definition and status sub-selections each
 * request __typename and then apply an inline fragment whose body comes from AchievementTextFields
 * or AchievementStatusFields. All lists are built once, when the object is first accessed, and
 * selections() hands back the finished nested tree.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.reportOnStartSession

internal object AchievementDetails {
  /**
   * The definition branch has a single concrete type, yet __typename is still selected so the
   * response carries the type name that the fragment's possibleTypes is matched against.
   */
  private val definitionSelections: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
      ).build(),
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "NGPAchievement_Definition",
        possibleTypes = listOf(
          "NGPAchievement_Definition",
        ),
      ).selections(selections = AchievementTextFields.selections()).build(),
    )
  }

  /**
   * One type condition lists two possible types, so a status whose __typename is
   * NGPAchievement_Unlocked or NGPAchievement_Locked receives the AchievementStatusFields set; any
   * other type name matches only __typename.
   */
  private val statusSelections: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
      ).build(),
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "NGPAchievement_Status",
        possibleTypes = listOf(
          "NGPAchievement_Unlocked",
          "NGPAchievement_Locked",
        ),
      ).selections(selections = AchievementStatusFields.selections()).build(),
    )
  }

  private val achievementSelections: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "name",
        type = eventAdded.ParseError.AuthFailureError.notNull(),
      ).build(),
    )
    // definition has no notNull(), so it may come back null, and definitionSelections is then not
    // read.
    add(
      CompiledField.Builder(
        name = "definition",
        type = reportOnStartSession.NoConnectionError.NetworkError,
      ).selections(
        selections = definitionSelections,
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "status",
        type = flushPriorityEvent.AuthFailureError.AuthFailureError.notNull(),
      ).selections(
        selections = statusSelections,
      ).build(),
    )
  }

  /**
   * No copy is made, so every caller shares the one list built at object initialization.
   */
  public fun selections(): List<CompiledSelection> = achievementSelections
}
