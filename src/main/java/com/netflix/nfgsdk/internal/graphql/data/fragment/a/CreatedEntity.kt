/*
 * Describes, as Apollo compiled selections, the two fields read for an entity: its id and its
 * creation timestamp.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.sendPriority

/** Compiled selections for an entity's id and creation time. */
object CreatedEntity {
  /**
   * Both field types are wrapped in notNull, which marks these fields as non-nullable in the
   * selection set.
   */
  private val fields: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", eventAdded.ParseError.AuthFailureError().notNull()).build(),
    CompiledField.Builder("createTimestamp",
        sendPriority.ParseError.AuthFailureError().notNull()).build()
  )

  /**
   * Each call returns the same list that was built when the object was initialized, not a new
   * copy.
   */
  @JvmStatic
  public fun selections(): List<CompiledSelection> = fields
}
