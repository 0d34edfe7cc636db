/*
 * Describes the ngpStat_submitStatValues field, which sends the statsArray variable as its data
 * argument and reads back one outcome per entry. Each outcome is parsed with the fields from
 * StatValueQuery.selections(), whichever concrete outcome type arrives.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.UiLocale

// Extracted from the compiled GraphQL query
object SubmitStatValuesSelections {
  private val statValueOutcome: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    "__typename",
    ExtLogger.NetworkError.NetworkError().notNull())
    .build(),
    CompiledFragment.Builder("NGPStat_SubmitStatValueOutcome", listOf("NGPStat_SubmitStatValueSuccess", "NGPStat_UnknownStatDefinitionError", "NGPStat_ArchivedStatDefinitionError"))
        .selections(
           com.netflix.nfgsdk.internal.graphql.data.fragment.a.StatValueQuery.selections())
    .build())

  /**
   * The type is notNull().list().notNull(), so neither the list nor any element may be null; a
   * null at either level does not match this type.
   */
  private val submitStatValues: List<CompiledSelection> = listOf(CompiledField.Builder(
    "ngpStat_submitStatValues",
    UiLocale.NoConnectionError.NetworkError().notNull().list().notNull()).arguments(listOf(CompiledArgument("data", CompiledVariable("statsArray"))))
        .selections(statValueOutcome)
        .build())

    @JvmStatic
    fun selections(): List<CompiledSelection> = submitStatValues
  }
