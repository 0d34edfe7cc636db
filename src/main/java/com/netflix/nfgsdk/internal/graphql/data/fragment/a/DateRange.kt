/*
 * Declares the Apollo compiled selections for a date range: a required start date and an optional
 * next start date.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.sendPriority

/** Compiled selections for a start date and the next start date. */
object DateRange {
  /**
   * Only startDate is wrapped in notNull, so nextStartDate is the one field here that is declared
   * nullable.
   */
  private val dateFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("nextStartDate", sendPriority.ParseError.AuthFailureError()).build(),
    CompiledField.Builder("startDate",
        sendPriority.ParseError.AuthFailureError().notNull()).build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = dateFields
}
