/*
 * Builds the compiled selection tree for the ngpAchievement_unlock field, which is passed an input
 * variable and returns a list of unlock results. Each element reads __typename, and that value
 * picks one of three fragments: a success with the unlock time, or an error for an unknown or
 * archived achievement. Lists are declared innermost first because object properties initialize in
 * order, and ParseError() returns the root.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger

/** Selections of unlockAchievements (missing from the tree), as its document selects them. */
object endSession {
  private val string = ExtLogger.NetworkError.NetworkError()

  /**
   * unlockedAt uses the DateTime custom scalar mapped to kotlin.Any; achievementName and
   * idempotentKey are non-null.
   */
  private val unlockSuccessFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("achievementName", string.notNull()).build(),
    CompiledField.Builder("idempotentKey", string.notNull()).build(),
    CompiledField.Builder("unlockedAt", com.netflix.nfgsdk.internal.graphql.data.d.sendPriority.ParseError.AuthFailureError().notNull()).build()
  )

  /**
   * The same selection serves both error fragments; only message may be null.
   */
  private val errorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("achievementName", string.notNull()).build(),
    CompiledField.Builder("message", string).build()
  )

  private val unlockFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", string.notNull()).build(),
    CompiledFragment.Builder("NGPAchievement_UnlockSuccess", listOf("NGPAchievement_UnlockSuccess")).selections(unlockSuccessFields).build(),
    CompiledFragment.Builder("NGPAchievement_UnknownAchievementError", listOf("NGPAchievement_UnknownAchievementError")).selections(errorFields).build(),
    CompiledFragment.Builder("NGPAchievement_ArchivedAchievementError", listOf("NGPAchievement_ArchivedAchievementError")).selections(errorFields).build()
  )

  /**
   * Names the same three object types as the fragments in unlockFields.
   */
  private val unlockResult = UnionType(
    "NGPAchievement_UnlockResult",
    ObjectType("NGPAchievement_UnlockSuccess"),
    ObjectType("NGPAchievement_UnknownAchievementError"),
    ObjectType("NGPAchievement_ArchivedAchievementError")
  )

  /**
   * Both the list and its elements are declared non-null.
   */
  private val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpAchievement_unlock", unlockResult.notNull().list().notNull())
      .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
      .selections(unlockFields)
      .build()
  )

  @JvmStatic
  fun ParseError(): List<CompiledSelection> = root
}
