/*
 * Flat list of text, icon and timestamp fields for an achievement definition, with no nested
 * objects or type conditions; AchievementDetails inserts it inside its NGPAchievement_Definition
 * fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.LoggerInitialized
import com.netflix.nfgsdk.internal.graphql.data.d.sendPriority

internal object AchievementTextFields {
  /**
   * Title and both descriptions are wrapped in notNull(), while the two icon URLs and createdAt
   * stay nullable, so a null icon URL is accepted where a null title is not.
   */
  private val textFieldList: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "title",
        type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "lockedDescription",
        type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "lockedIconUrl",
        type = LoggerInitialized.NoConnectionError.JSONException,
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "unlockedDescription",
        type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "unlockedIconUrl",
        type = LoggerInitialized.NoConnectionError.JSONException,
      ).build(),
    )
    // createdAt uses the same scalar type reference as unlockedAt in AchievementStatusFields, but
    // here it is nullable.
    add(
      CompiledField.Builder(
        name = "createdAt",
        type = sendPriority.ParseError.AuthFailureError,
      ).build(),
    )
  }

  public fun selections(): List<CompiledSelection> = textFieldList
}
