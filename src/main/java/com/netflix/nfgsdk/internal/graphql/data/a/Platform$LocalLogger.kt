package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchMutation

// Variables of SubmitStatsBatch (missing from the tree): writes $statsArray, each item through the input adapter.
object `Platform$LocalLogger` {
  fun NetworkError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubmitStatsBatchMutation
  ) {
    writer.name("statsArray")
    com.netflix.nfgsdk.internal.graphql.data.d.a.sendPriority.JSONException.obj().list().toJson(writer, customScalarAdapters, value.statsArray)
  }
}
