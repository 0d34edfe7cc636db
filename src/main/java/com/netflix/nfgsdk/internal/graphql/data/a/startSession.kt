package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.ExtLogger

// Variables of markAchievementsAsRead (missing from the tree): writes $input, each item through the input adapter.
object startSession {
  fun NoConnectionError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExtLogger
  ) {
    writer.name("input")
    com.netflix.nfgsdk.internal.graphql.data.d.a.ServerError.NetworkError.obj().list().toJson(writer, customScalarAdapters, value.input)
  }
}
