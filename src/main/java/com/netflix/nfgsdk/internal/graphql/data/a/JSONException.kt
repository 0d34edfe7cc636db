package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// Variables of AllocateSyntheticTests (missing from the tree): writes $appData through its input adapter.
object JSONException {
  fun ParseError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.JSONException
  ) {
    writer.name("appData")
    com.netflix.nfgsdk.internal.graphql.data.d.a.Logger.NoConnectionError_3.obj().toJson(writer, customScalarAdapters, value.appData)
  }
}
