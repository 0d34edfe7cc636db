/*
 * Selects an owner identifier together with that owner's profiles. The profiles field is a
 * required list of required items, and each item is read through a Profile inline fragment whose
 * fields come from ProfileFields, so the whole profile tree is nested under this one field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded

internal object OwnerProfiles {
  /**
   * __typename precedes the Profile fragment so each element's concrete type can be checked
   * against possibleTypes before the ProfileFields set is applied.
   */
  private val profileFragment: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
      ).build(),
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "Profile",
        possibleTypes = listOf(
          "Profile",
        ),
      ).selections(selections = ProfileFields.selections()).build(),
    )
  }

  private val ownerProfiles: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "ownerGuid",
        type = eventAdded.ParseError.AuthFailureError.notNull(),
      ).build(),
    )
    // The type reads inside out: the first notNull() makes each element required, list() wraps it,
    // and the outer notNull() makes the list itself required; an empty list still satisfies this
    // type.
    add(
      CompiledField.Builder(
        name = "profiles",
        type =
          AddedMultipleContexs.NoConnectionError.JSONException.notNull().list().notNull(),
      ).selections(selections = profileFragment).build(),
    )
  }

  public fun selections(): List<CompiledSelection> = ownerProfiles
}
