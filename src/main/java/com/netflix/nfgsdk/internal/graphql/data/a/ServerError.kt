/*
 * Reads and writes a response whose ngpStat_aggregatedStatValue field is an object carrying
 * __typename plus fields read by a fragment adapter. ParseError handles the outer object and
 * delegates the nested value to NetworkError. NetworkError first scans for __typename, then
 * rewinds and passes the same object to the fragment adapter, so the nested object is read twice
 * in that order. On output it writes __typename and lets the fragment adapter append its fields
 * into the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class ServerError {
  internal object ParseError : Adapter<com.netflix.nfgsdk.internal.graphql.data.ParseError.ParseError_2> {
    private val RESPONSE_NAMES = listOf("ngpStat_aggregatedStatValue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ParseError.ParseError_2 {
      var ngpStat_aggregatedStatValue: com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object in memory, which is what lets
          // NetworkError.fromJson call rewind() on it.
          0 -> ngpStat_aggregatedStatValue = NetworkError.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The JSON key ngpStat_aggregatedStatValue is stored in the aggregatedStatValue property; a
      // missing key or JSON null gives null.
      return com.netflix.nfgsdk.internal.graphql.data.ParseError.ParseError_2(
          aggregatedStatValue = ngpStat_aggregatedStatValue
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.ParseError.ParseError_2) {
      writer.name("ngpStat_aggregatedStatValue")
      NetworkError.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.aggregatedStatValue)
    }
  }

  internal object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type name is required; without it the object is rejected with an IllegalStateException
      // before the fragment is read.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found".toString())
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val type = com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError.NoConnectionError.fromJson(reader, customScalarAdapters)
      return com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError(
          __typename = __typename,
          aggregatedStatOutcome = type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError.NoConnectionError.toJson(writer, customScalarAdapters, value.aggregatedStatOutcome)
    }
  }
}
