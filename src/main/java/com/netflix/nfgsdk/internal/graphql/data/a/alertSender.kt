/*
 * Writes slotName and snapShotId for a slot deletion from a removeContext instance into the
 * caller's open JSON object. slotName is required, while snapShotId can be written as JSON null.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.removeContext

// Variables of NgpProgressDeleteSlot (missing from the tree): writes $slotName and $snapShotId.
object alertSender {
  fun NoConnectionError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: removeContext
  ) {
    writer.name("slotName")
    // slotName is read through the instance's AuthFailureError() accessor and written as a
    // required string.
    StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
    writer.name("snapShotId")
    // snapShotId comes from JSONException() and goes through NullableStringAdapter, so a null id
    // is written as null rather than omitted.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
  }
}
