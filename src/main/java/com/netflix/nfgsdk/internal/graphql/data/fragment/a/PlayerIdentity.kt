/*
 * Assembles three nested levels of Apollo compiled selections for a player: the id and a nullable
 * publicIdentity, inside it a nullable handle, and inside that a nullable fullHandle. Each list is
 * built from the one declared above it, so the object's property initializers must keep running in
 * this order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.getTimeInMs

/** Compiled selections for a player's id and public handle. */
object PlayerIdentity {
  private val fullHandleFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("fullHandle", ExtLogger.NetworkError.NetworkError()).build()
  )

  /**
   * __typename is requested alongside handle so that the concrete type of this object is known
   * when the response is read.
   */
  private val handleFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename",
        ExtLogger.NetworkError.NetworkError().notNull()).build(),
    CompiledField.Builder("handle", getTimeInMs.NetworkError.AuthFailureError())
        .selections(fullHandleFields)
        .build()
  )

  private val identityFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", eventAdded.ParseError.AuthFailureError().notNull()).build(),
    CompiledField.Builder("publicIdentity", GameTextLocale.NetworkError.ParseError())
        .selections(handleFields)
        .build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = identityFields
}
