/*
 * Writes the single handle variable as one name/value pair into a JSON object the caller opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.reportOnStartSession

// Variables of upiHandleAvailability (missing from the tree): writes $handle.
object error {
  fun NoConnectionError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: reportOnStartSession
  ) {
    writer.name("handle")
    // StringAdapter takes a non-null String, so handle can never come out as JSON null here.
    StringAdapter.toJson(writer, customScalarAdapters, value.handle)
  }
}
