/*
 * Builds the Apollo compiled selection tree for the root field ngpProgress_slots, and selections()
 * returns that root list for the runtime to walk when it reads or writes response data in the
 * normalized cache. The root returns a non-null list of non-null slots, and each slot selects
 * slotClientId and a non-null currentSnapshot that selects only its id.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// Selections are declared innermost first so each one is initialized before it is referenced.
object ProgressSlots {
  /**
   * Under currentSnapshot only id is selected, so it is the one snapshot field these selections
   * read from or write to the cache.
   */
  private val idSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "id", type =
      com.netflix.nfgsdk.internal.graphql.data.d.eventAdded.ParseError.AuthFailureError().notNull()).
      build())

  private val slotSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "slotClientId", type =
      com.netflix.nfgsdk.internal.graphql.data.d.eventAdded.ParseError.AuthFailureError().notNull()).
      build(), CompiledField.Builder(
      name = "currentSnapshot", type =
      com.netflix.nfgsdk.internal.graphql.data.d.trackingInfo.NetworkError.AuthFailureError().notNull()).
      selections(
      selections = idSelections).
      build())

  /**
   * The type is wrapped twice by notNull().list().notNull(), so neither the list nor any slot
   * inside it is declared nullable.
   */
  private val progressSlotsSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "ngpProgress_slots", type =
      com.netflix.nfgsdk.internal.graphql.data.d.Exclusive.NetworkError.AuthFailureError().notNull().list().notNull()).
      selections(
      selections = slotSelections).
      build())

  fun selections(): List<CompiledSelection> = progressSlotsSelections
}
