/*
 * Builds the compiled selection tree for the ngpAchievement_unlockedMarkAsRead field once, when
 * the object is initialized. The field is passed an input variable and returns a list of result
 * unions. Each element reads __typename, and that value picks which of three fragments applies.
 * Each list is declared before the lists that nest it, since object properties initialize in
 * order, and JSONException() hands back the finished root.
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

/** Selections of markAchievementsAsRead (missing from the tree), as its document selects them. */
object ExtLogger {
  private val string = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError()

  /**
   * readAt uses the DateTime custom scalar mapped to kotlin.Any, while achievementName and
   * idempotentKey are non-null.
   */
  private val markAsReadSuccessFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("achievementName", string.notNull()).build(),
    CompiledField.Builder("idempotentKey", string.notNull()).build(),
    CompiledField.Builder("readAt", com.netflix.nfgsdk.internal.graphql.data.d.sendPriority.ParseError.AuthFailureError().notNull()).build()
  )

  /**
   * Both error fragments share this selection, so a change here alters what is read for unknown
   * and locked achievements alike; only message may be null.
   */
  private val errorFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("achievementName", string.notNull()).build(),
    CompiledField.Builder("message", string).build()
  )

  private val markAsReadFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", string.notNull()).build(),
    CompiledFragment.Builder("NGPAchievement_MarkAsReadSuccess", listOf("NGPAchievement_MarkAsReadSuccess")).selections(markAsReadSuccessFields).build(),
    CompiledFragment.Builder("NGPAchievement_UnknownAchievementError", listOf("NGPAchievement_UnknownAchievementError")).selections(errorFields).build(),
    CompiledFragment.Builder("NGPAchievement_AchievementLockedError", listOf("NGPAchievement_AchievementLockedError")).selections(errorFields).build()
  )

  /**
   * Names the same three object types as the fragments in markAsReadFields.
   */
  private val markAsReadResult = UnionType(
    "NGPAchievement_MarkAsReadResult",
    ObjectType("NGPAchievement_MarkAsReadSuccess"),
    ObjectType("NGPAchievement_UnknownAchievementError"),
    ObjectType("NGPAchievement_AchievementLockedError")
  )

  /**
   * Declares the type as a non-null list of non-null results; the input argument is bound to the
   * operation variable of the same name.
   */
  private val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpAchievement_unlockedMarkAsRead", markAsReadResult.notNull().list().notNull())
      .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
      .selections(markAsReadFields)
      .build()
  )

  @JvmStatic
  fun JSONException(): List<CompiledSelection> = root
}
