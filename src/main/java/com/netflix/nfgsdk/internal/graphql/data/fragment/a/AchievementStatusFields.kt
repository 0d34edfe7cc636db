/*
 * Builds the status sub-selection nested under an achievement: __typename plus two inline
 * fragments split by concrete type. An unlocked status yields a required unlockedAt and an
 * optional markedReadAt, while a locked status yields a required isHidden flag. AchievementDetails
 * applies the resulting list inside its status fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.Logger
import com.netflix.nfgsdk.internal.graphql.data.d.sendPriority

internal object AchievementStatusFields {
  private val unlockedSelections: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "unlockedAt",
        type = sendPriority.ParseError.AuthFailureError.notNull(),
      ).build(),
    )
    // markedReadAt uses the same scalar type reference as unlockedAt but without notNull(), so it
    // may be null even when the status is unlocked.
    add(
      CompiledField.Builder(
        name = "markedReadAt",
        type = sendPriority.ParseError.AuthFailureError,
      ).build(),
    )
  }

  private val hiddenSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isHidden",
      type = Logger.NoConnectionError.ParseError.notNull(),
    ).build(),
  )

  /**
   * Each fragment names exactly one possible type; a response typed NGPAchievement_Locked matches
   * only the second fragment and reads isHidden, never unlockedAt or markedReadAt.
   */
  private val statusFields: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
      ).build(),
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "NGPAchievement_Unlocked",
        possibleTypes = listOf(
          "NGPAchievement_Unlocked",
        ),
      ).selections(
        selections = unlockedSelections,
      ).build(),
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "NGPAchievement_Locked",
        possibleTypes = listOf(
          "NGPAchievement_Locked",
        ),
      ).selections(
        selections = hiddenSelections,
      ).build(),
    )
  }

  /**
   * Returns the shared list built when the object was first accessed.
   */
  public fun selections(): List<CompiledSelection> = statusFields
}
