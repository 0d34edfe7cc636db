/*
 * Defines the Apollo compiled selections for connection paging: two required flags that tell
 * whether more pages exist in each direction, and two optional cursors that mark the page bounds.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.Logger

/** Compiled selections for the paging info of a connection. */
object PageInfo {
  /**
   * The cursors lack notNull and so are nullable, while both hasNextPage and hasPreviousPage must
   * be present.
   */
  private val pageInfoFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasNextPage", Logger.NoConnectionError.ParseError().notNull()).build(),
    CompiledField.Builder("hasPreviousPage",
        Logger.NoConnectionError.ParseError().notNull()).build(),
    CompiledField.Builder("startCursor",
        ExtLogger.NetworkError.NetworkError()).build(),
    CompiledField.Builder("endCursor", ExtLogger.NetworkError.NetworkError()).build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = pageInfoFields
}
