package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.startSession

// Variables of unlockAchievements (missing from the tree): writes $input, each item through the input adapter.
object isDebug {
  fun ParseError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: startSession
  ) {
    writer.name("input")
    com.netflix.nfgsdk.internal.graphql.data.d.a.Request.ParseError.obj().list().toJson(writer, customScalarAdapters, value.input)
  }
}
