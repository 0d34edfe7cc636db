/*
 * Builds the Apollo compiled selections for a download: its id and creation timestamp, plus a
 * nested directDownload object from which only base64Data is selected. The id and timestamp
 * entries are identical to those in CreatedEntity, so both lists describe that part of the shape
 * the same way.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.sendPriority

/** Compiled selections for a download and its direct download data. */
object Download {
  // Declared first so it is initialized before downloadFields uses it.
  private val base64Fields: List<CompiledSelection> = listOf(
    CompiledField.Builder("base64Data",
        ExtLogger.NetworkError.NetworkError().notNull()).build()
  )

  /**
   * directDownload has no notNull, so the nested object may be null; when it is present,
   * base64Fields supplies its sub-selection, in which base64Data is non-null.
   */
  private val downloadFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", eventAdded.ParseError.AuthFailureError().notNull()).build(),
    CompiledField.Builder("createTimestamp",
        sendPriority.ParseError.AuthFailureError().notNull()).build(),
    CompiledField.Builder("directDownload",
        TimeoutError.JSONException.NoConnectionError())
        .selections(base64Fields)
        .build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = downloadFields
}
