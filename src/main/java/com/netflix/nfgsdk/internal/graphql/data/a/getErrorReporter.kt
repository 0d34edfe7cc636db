/*
 * Writes one variable, keyed params, into a JSON object the caller opened, taking its value from
 * the device property.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.a.EventSender
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession

// Variables of NgpSdkConfig: writes $params.
object getErrorReporter {
  fun NetworkError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: handleExclusiveSession
  ) {
    writer.name("params")
    // obj() writes the input as a nested JSON object, and nullable() writes JSON null when device
    // is null.
    EventSender.JSONException.obj().nullable().toJson(writer, customScalarAdapters, value.device)
  }
}
