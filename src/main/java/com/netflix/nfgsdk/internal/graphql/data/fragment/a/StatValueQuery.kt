/*
 * Selection set for the result of submitting a stat value, which resolves to one success type or
 * one of two error types. The success branch reads the stat definition name, the submitted value
 * and the aggregated value, all required; the error branches read only __typename, so a caller
 * tells them apart by type name alone. No other fragment is referenced, so the list is
 * self-contained.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.shouldSample

internal object StatValueQuery {
  /**
   * statValue and aggregatedStatValue share one scalar type reference, and both are notNull, so a
   * success result must carry each of them.
   */
  private val statValueFields: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "statDefinitionName",
        type = eventAdded.ParseError.AuthFailureError.notNull(),
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "statValue",
        type = shouldSample.NoConnectionError.ParseError.notNull(),
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "aggregatedStatValue",
        type = shouldSample.NoConnectionError.ParseError.notNull(),
      ).build(),
    )
  }

  /**
   * The error branches select no fields beyond __typename; unknownDefinitionSelections and
   * archivedDefinitionSelections are identical lists kept one per fragment.
   */
  private val unknownDefinitionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
    ).build(),
  )

  private val archivedDefinitionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
    ).build(),
  )

  /**
   * For example, a result with __typename NGPStat_ArchivedStatDefinitionError matches only the
   * third fragment and yields just its type name, while NGPStat_SubmitStatValueSuccess yields the
   * three value fields as well.
   */
  private val statValueQuery: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
      ).build(),
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "NGPStat_SubmitStatValueSuccess",
        possibleTypes = listOf(
          "NGPStat_SubmitStatValueSuccess",
        ),
      ).selections(
        selections = statValueFields,
      ).build(),
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "NGPStat_UnknownStatDefinitionError",
        possibleTypes = listOf(
          "NGPStat_UnknownStatDefinitionError",
        ),
      ).selections(
        selections = unknownDefinitionSelections,
      ).build(),
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "NGPStat_ArchivedStatDefinitionError",
        possibleTypes = listOf(
          "NGPStat_ArchivedStatDefinitionError",
        ),
      ).selections(
        selections = archivedDefinitionSelections,
      ).build(),
    )
  }

  /**
   * Returns the shared list built when the object was first accessed.
   */
  public fun selections(): List<CompiledSelection> = statValueQuery
}
