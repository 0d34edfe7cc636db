/*
 * Converts between JSON and two response types: an object with integer testId and cell, and an
 * outer object whose allocateSyntheticTests field holds a list of those objects. The outer adapter
 * JSONException handles each list element through the inner adapter NetworkError, so both must
 * agree on the same key names.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class NoConnectionError {
  internal object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.JSONException.NetworkError> {
    private val RESPONSE_NAMES = listOf("testId", "cell")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.JSONException.NetworkError {
      var testId: Int? = null
      var cell: Int? = null
      while (true) {
        // selectName returns the index of the next listed key, 0 for testId and 1 for cell, so the
        // keys may arrive in any order; any other result ends the loop once no listed keys remain.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> testId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> cell = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: a response missing testId or cell makes the !! throw a
      // NullPointerException.
      return com.netflix.nfgsdk.internal.graphql.data.JSONException.NetworkError(
          testId = testId!!,
          cell = cell!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.JSONException.NetworkError) {
      writer.name("testId")
      IntAdapter.toJson(writer, customScalarAdapters, value.testId)
      writer.name("cell")
      IntAdapter.toJson(writer, customScalarAdapters, value.cell)
    }
  }

  internal object JSONException : Adapter<com.netflix.nfgsdk.internal.graphql.data.JSONException.ParseError> {
    private val RESPONSE_NAMES = listOf("allocateSyntheticTests")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.JSONException.ParseError {
      var allocateSyntheticTests: List<com.netflix.nfgsdk.internal.graphql.data.JSONException.NetworkError>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() adds the braces around each element, list() handles the JSON array, and
          // nullable() lets a JSON null pass through as null.
          0 -> allocateSyntheticTests = NetworkError.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appears, allocateSyntheticTests stays null instead of failing, unlike the
      // required ints in NetworkError.
      return com.netflix.nfgsdk.internal.graphql.data.JSONException.ParseError(
          allocateSyntheticTests = allocateSyntheticTests
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.JSONException.ParseError) {
      writer.name("allocateSyntheticTests")
      NetworkError.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.allocateSyntheticTests)
    }
  }
}
