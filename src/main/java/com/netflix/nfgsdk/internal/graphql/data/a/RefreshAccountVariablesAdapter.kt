/*
 * Writes the avatarDimension variable of a refresh-account request into the caller's open JSON
 * object. The value itself is written by send.JSONException, which receives the same writer and
 * adapters.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.a.send
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent

// Variables of RefreshAccount: writes $avatarDimension.
object RefreshAccountVariablesAdapter {
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: dumpEvent) {
    writer.name("avatarDimension")
    send.JSONException(writer, customScalarAdapters, value.avatarDimension)
  }
}
