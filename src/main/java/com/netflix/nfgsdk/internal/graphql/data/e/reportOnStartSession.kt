/*
 * Builds the compiled selection tree for upiHandleAvailability, which is passed the handle
 * variable and resolves to either an available handle or an unavailable error. The available
 * branch reads a localized description through the shared localizedStringFields selection. The
 * error branch reads an alert through AlertFieldsSelections.alert. Lists are built once, inner
 * ones first, and AuthFailureError() returns the root.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.fragment.a.AlertFieldsSelections

/** Selections of upiHandleAvailability (missing from the tree), as its document selects them. */
object reportOnStartSession {
  /**
   * Reads __typename before the LocalizedString fragment, so the fragment applies only when the
   * description's concrete type is LocalizedString.
   */
  private val localizedDescription: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", ExtLogger.NetworkError.NetworkError().notNull()).build(),
    CompiledFragment.Builder("LocalizedString", listOf("LocalizedString")).selections(AlertFieldsSelections.localizedStringFields).build()
  )

  /**
   * Unlike the set-handle selections, neither branch reads __typename again inside its fragment.
   */
  private val availabilityFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", ExtLogger.NetworkError.NetworkError().notNull()).build(),
    CompiledFragment.Builder("UPIHandleAvailable", listOf("UPIHandleAvailable")).selections(listOf(
      CompiledField.Builder("localizedDescription", ObjectType("LocalizedString")).selections(localizedDescription).build()
    )).build(),
    CompiledFragment.Builder("UPIHandleUnavailableError", listOf("UPIHandleUnavailableError")).selections(listOf(
      CompiledField.Builder("alert", ObjectType("AlertDialog")).selections(AlertFieldsSelections.alert).build()
    )).build()
  )

  /**
   * The union is not marked non-null, so the declared type allows a null result.
   */
  private val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "upiHandleAvailability",
      UnionType("UPIHandleAvailabilityResult", ObjectType("UPIHandleAvailable"), ObjectType("UPIHandleUnavailableError"))
    ).arguments(listOf(CompiledArgument("handle", CompiledVariable("handle")))).selections(availabilityFields).build()
  )

  @JvmStatic
  fun AuthFailureError(): List<CompiledSelection> = root
}
