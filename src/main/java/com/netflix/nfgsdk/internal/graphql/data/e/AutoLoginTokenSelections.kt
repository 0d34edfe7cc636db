/*
 * Describes createAutoLoginToken as a single non-null field with no sub-selections, taking its
 * scope argument from the tokenScope variable.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

// Selections for the auto-login token mutation.
object AutoLoginTokenSelections {
  /**
   * No selections are attached, so the field's value is read directly rather than as an object.
   */
  val __autoLoginTokenSelections = listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "createAutoLoginToken",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError())
        )
        .arguments(listOf(CompiledArgument(
  	  name = "scope",
  	  value = CompiledVariable("tokenScope")
        )))
        .build())

}
