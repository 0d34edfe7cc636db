/*
 * Selection set for reading a stat value, shaped like StatValueQuery but with its own success type
 * and a not-found error in place of the archived-definition error. The success branch returns only
 * the definition name and the aggregated value, both required; both error branches read only
 * __typename, so the type name alone identifies which outcome occurred.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.shouldSample

internal object StatValueSummary {
  /**
   * Unlike the success branch in StatValueQuery, there is no statValue field here, only the
   * aggregated value.
   */
  private val successSelections: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "statDefinitionName",
        type = eventAdded.ParseError.AuthFailureError.notNull(),
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "aggregatedStatValue",
        type = shouldSample.NoConnectionError.ParseError.notNull(),
      ).build(),
    )
  }

  private val unknownDefinitionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
    ).build(),
  )

  /**
   * Identical in content to unknownDefinitionSelections, but applied under
   * NGPStat_StatValueNotFoundError.
   */
  private val notFoundSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
    ).build(),
  )

  /**
   * The builder takes name and type positionally here, matching the named-argument form used
   * elsewhere. A result typed NGPStat_StatValueNotFoundError matches only the third fragment and
   * yields just __typename.
   */
  private val summarySelections: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder("__typename", com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull())
        .build(),
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "NGPStat_StatValueSuccess",
        possibleTypes = listOf(
          "NGPStat_StatValueSuccess",
        ),
      ).selections(
        selections = successSelections,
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
        typeCondition = "NGPStat_StatValueNotFoundError",
        possibleTypes = listOf(
          "NGPStat_StatValueNotFoundError",
        ),
      ).selections(
        selections = notFoundSelections,
      ).build(),
    )
  }

  /**
   * Returns the shared list built when the object was first accessed.
   */
  public fun selections(): List<CompiledSelection> = summarySelections
}
