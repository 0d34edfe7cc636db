/*
 * Describes the response shape for ngpStat_aggregatedStatValue, looked up by the
 * statDefinitionName argument. The result is read through a fragment that applies to three
 * concrete outcome types, with the same summary fields selected for each. The outcome list is
 * declared first so it is already initialized when the root field references it.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.d.ScreenResolution

// Selections for an aggregated stat value and its possible outcomes.
object AggregatedStatSelections {
  /**
   * The fragment named NGPStat_StatValueOutcome lists all three possible types. A success or
   * either error variant is therefore read with the same StatValueSummary fields, and __typename
   * tells them apart.
   */
  private val __outcomeSelections =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "__typename",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError())
        )
        .build(),
                CompiledFragment.Builder(
  	  "NGPStat_StatValueOutcome",
  	  listOf("NGPStat_StatValueSuccess", "NGPStat_UnknownStatDefinitionError"
        , "NGPStat_StatValueNotFoundError")
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.a.StatValueSummary.selections())
        .build())

  /**
   * The argument is bound to the variable "aggregatedStatName", so the operation must declare a
   * variable under exactly that name.
   */
  val __aggregatedStatSelections = listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "ngpStat_aggregatedStatValue",
  	  type = ScreenResolution.NetworkError.NoConnectionError()
        )
        .arguments(listOf(CompiledArgument(
  	  name = "statDefinitionName",
  	  value = CompiledVariable("aggregatedStatName")
        )))
        .selections(__outcomeSelections)
        .build())

}
