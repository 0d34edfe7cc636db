/*
 * Describes the response shape for the allocateSyntheticTests field. It takes the appData variable
 * as its payload argument and returns a list of records with testId and cell. The record fields
 * are declared above the root field because object properties initialize top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.d.LoggingEnvelope

// Selections for the synthetic test allocation mutation.
object AllocateSyntheticTestsSelections {
  /**
   * Both fields are non-null and use the same type reference, so each returned record carries both
   * values.
   */
  private val __testFields =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "testId",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.ParseError.NetworkError())
        )
        .build(),
                CompiledField.Builder(
  	  name = "cell",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.ParseError.NetworkError())
        )
        .build())

  /**
   * The list itself is not wrapped in non-null, so the whole result may be null, while every
   * element present is non-null. The argument is named "payload" in the schema, but its value
   * comes from the variable "appData".
   */
  val __allocateSyntheticTestsSelections = listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "allocateSyntheticTests",
  	  type = CompiledListType(ofType = CompiledNotNullType(LoggingEnvelope.AuthFailureError.JSONException()))
        )
        .arguments(listOf(CompiledArgument(
  	  name = "payload",
  	  value = CompiledVariable("appData")
        )))
        .selections(__testFields)
        .build())

}
