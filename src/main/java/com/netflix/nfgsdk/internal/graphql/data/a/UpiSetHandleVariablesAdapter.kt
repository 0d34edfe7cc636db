/*
 * Writes the handle variable of the handle-setting mutation, taken from a cancelSession instance,
 * into the caller's open JSON object as a required string.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.cancelSession

// Variables of upiSetHandle (missing from the tree): writes $handle.
object UpiSetHandleVariablesAdapter {
  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: cancelSession
  ) {
    writer.name("handle")
    StringAdapter.toJson(writer, customScalarAdapters, value.handle)
  }
}
