/*
 * Builds the compiled selection tree for the upiSetHandle field, which is passed the handle
 * variable and resolves to one of four result types. __typename is read at each level, so the
 * concrete type decides which fragment applies. The success branch reads the resulting handle, and
 * the three error types share one selection that reads an alert dialog. The lists are built once,
 * inner ones first, and selections() returns the root.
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

/** Selections of upiSetHandle (missing from the tree), as its document selects them. */
object UpiSetHandleSelections {
  private val string = ExtLogger.NetworkError.NetworkError()

  /**
   * The validation, moderation and unavailable error fragments all share this list, and its alert
   * field reuses AlertFieldsSelections.alert, so a change here reaches all three branches.
   */
  private val typenameAndAlert: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", string.notNull()).build(),
    CompiledField.Builder("alert", ObjectType("AlertDialog")).selections(AlertFieldsSelections.alert).build()
  )

  /**
   * The success branch nests its own __typename inside handle, and fullHandle is nullable.
   */
  private val setHandleFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", string.notNull()).build(),
    CompiledFragment.Builder("UPISetHandleSuccess", listOf("UPISetHandleSuccess")).selections(listOf(
      CompiledField.Builder("handle", ObjectType("UPIHandle")).selections(listOf(
        CompiledField.Builder("__typename", string.notNull()).build(),
        CompiledField.Builder("fullHandle", string).build()
      )).build()
    )).build(),
    CompiledFragment.Builder("UPIHandleValidationError", listOf("UPIHandleValidationError")).selections(typenameAndAlert).build(),
    CompiledFragment.Builder("UPIHandleModerationError", listOf("UPIHandleModerationError")).selections(typenameAndAlert).build(),
    CompiledFragment.Builder("UPIHandleUnavailableError", listOf("UPIHandleUnavailableError")).selections(typenameAndAlert).build()
  )

  /**
   * This union has no notNull, so the declared type allows a null upiSetHandle result; the handle
   * argument is bound to the variable of the same name.
   */
  private val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      "upiSetHandle",
      UnionType(
        "UPISetHandleResult",
        ObjectType("UPISetHandleSuccess"),
        ObjectType("UPIHandleValidationError"),
        ObjectType("UPIHandleModerationError"),
        ObjectType("UPIHandleUnavailableError")
      )
    ).arguments(listOf(CompiledArgument("handle", CompiledVariable("handle")))).selections(setHandleFields).build()
  )

  @JvmStatic
  fun selections(): List<CompiledSelection> = root
}
