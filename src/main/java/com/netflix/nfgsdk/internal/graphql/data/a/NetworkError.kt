/*
 * Writes $tokenScope into an already open variables object.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

// Variables of createAutoLoginToken (missing from the tree): writes $tokenScope.
object NetworkError {
  fun JSONException(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.NetworkError
  ) {
    writer.name("tokenScope")
    // The enum goes out as its rawValue string, written directly without an adapter.
    writer.value(value.tokenScope.rawValue)
  }
}
