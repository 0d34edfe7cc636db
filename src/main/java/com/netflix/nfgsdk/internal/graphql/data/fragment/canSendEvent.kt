/*
 * Reads and writes the eventAdded value, a __typename plus an optional value string, as fields of
 * a JSON object. EventAddedAdapter does the work, and the nested ParseError object exposes the
 * same two calls under other names.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal class canSendEvent {
  object EventAddedAdapter : Adapter<eventAdded> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        eventAdded {
      var __typename: String? = null
      var value: String? = null

      while(true) {
        // selectName gives 0 for __typename and 1 for value, following the order of
        // RESPONSE_NAMES. Any other result ends reading and builds the value, which throws a
        // NullPointerException if __typename never appeared, while value may stay null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return eventAdded(
              __typename = __typename!!,
              value = value
            )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: eventAdded
    ) {
      // Only names and values are written here, so the caller must already have begun the JSON
      // object and must end it afterwards.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename", "value")
  }

  /**
   * The localizedStringFields fragment's reader and writer under the names their callers use (missing from the
   * tree); both go through EventAddedAdapter.
   */
  class ParseError {
    object ParseError {
      fun NoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): eventAdded =
        EventAddedAdapter.fromJson(reader, customScalarAdapters)

      fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: eventAdded) {
        EventAddedAdapter.toJson(writer, customScalarAdapters, value)
      }
    }
  }
}
