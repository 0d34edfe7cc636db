/*
 * Builds the shared selections for localized strings and alert dialogs that the UPI handle
 * operations reuse. Each localized text field reads __typename and then value under a
 * LocalizedString fragment. An alert reads a title, a message, an error code and two actions, and
 * each action's label uses the same localized string selection. Properties are declared in
 * dependency order, since object properties initialize top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger

/**
 * Selections of the localizedStringFields and alertFields fragments (missing from the tree), as the handle
 * operations' documents spell them.
 */
object AlertFieldsSelections {
  private val string = ExtLogger.NetworkError.NetworkError()

  /**
   * Public so the handle availability selections can reuse it; value is nullable.
   */
  val localizedStringFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", string.notNull()).build(),
    CompiledField.Builder("value", string).build()
  )

  private val localizedString: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", string.notNull()).build(),
    CompiledFragment.Builder("LocalizedString", listOf("LocalizedString")).selections(localizedStringFields).build()
  )

  private val action: List<CompiledSelection> = listOf(
    CompiledField.Builder("label", ObjectType("LocalizedString")).selections(localizedString).build()
  )

  /**
   * Every field here is nullable, so a dialog may lack any of them, and both actions share one
   * selection.
   */
  val alertFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("title", ObjectType("LocalizedString")).selections(localizedString).build(),
    CompiledField.Builder("message", ObjectType("LocalizedString")).selections(localizedString).build(),
    CompiledField.Builder("errorCode", string).build(),
    CompiledField.Builder("dismissAction", ObjectType("AlertDialogAction")).selections(action).build(),
    CompiledField.Builder("secondaryAction", ObjectType("AlertDialogAction")).selections(action).build()
  )

  /** `alert { __typename ...alertFields }` */
  val alert: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", string.notNull()).build(),
    CompiledFragment.Builder("AlertDialog", listOf("AlertDialog")).selections(alertFields).build()
  )
}
