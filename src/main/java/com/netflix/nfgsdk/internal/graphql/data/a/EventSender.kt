/*
 * Converts one GraphQL response shape between JSON and model objects using four Apollo adapters
 * that nest into each other. The chain is a root object holding ngpLeaderboard_previousOccurrence,
 * then a typed object whose NGPLeaderboard inline-fragment fields share its JSON object, then a
 * leaderboard object with name, totalPlayerEntries and recurringState, then a typed object read
 * through a separate fragment adapter. Reading goes down this chain through obj(true).nullable()
 * wrappers, which open each nested object and pass a JSON null through as null. Writing walks the
 * same chain and emits the same keys.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.values.JSONException
import com.netflix.nfgsdk.internal.graphql.data.values.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.values.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.values.ParseError

class EventSender {
  object JsonExceptionAdapter : Adapter<JSONException> {
    private val names = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        JSONException {
      return readJsonException(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: JSONException
    ) {
      writeJsonException(writer, customScalarAdapters, value)
    }

    /**
     * Expects the reader to be positioned inside the object already. A missing key leaves the
     * field null instead of failing, so an empty object yields JSONException(null).
     */
    fun readJsonException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        JSONException {
      var _previousOccurrence: NetworkError? = null
      while (true) {
        // selectName gives the index of the next key in names; any other result means there are no
        // more wanted keys, and the model is built at once.
        when (reader.selectName(names)) {
          // obj(true) buffers the nested object so the rewind inside NetworkErrorAdapter can
          // re-read it, and nullable() turns a JSON null into a null field without calling the
          // inner adapter.
          0 -> _previousOccurrence =
              NetworkErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> return JSONException(_previousOccurrence)
        }
      }
    }

    fun writeJsonException(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: JSONException
    ) {
      // The key is written even when the value is null, in which case nullable() emits a JSON
      // null.
      writer.name("ngpLeaderboard_previousOccurrence")
      NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ParseError())
    }
  }

  object NetworkErrorAdapter : Adapter<NetworkError> {
    private val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError {
      return readNetworkError(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NetworkError
    ) {
      writeNetworkError(writer, customScalarAdapters, value)
    }

    /**
     * Reads the same JSON object twice: first only to find __typename, then, after rewind, to pick
     * up the inline-fragment fields.
     */
    fun readNetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails with IllegalStateException, since the type condition below
      // cannot be evaluated without it.
      check(__typename != null) {
        "__typename was not found"}

      // Re-read the same object for the inline fragment, which only applies to NGPLeaderboard.
      reader.rewind()
      // For example, __typename "NGPLeaderboard" yields a parsed ParseError here, while any other
      // typename leaves onNGPLeaderboard null. readParseError is called directly, not through obj,
      // because the reader is already inside this object.
      val onNGPLeaderboard = if (possibleTypes("NGPLeaderboard").evaluate(
          customScalarAdapters.variables(), __typename)) {
        ParseErrorAdapter.readParseError(reader, customScalarAdapters)
      } else {
        null
      }
      return NetworkError(
          __typename,
          onNGPLeaderboard
      )
    }

    fun writeNetworkError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NetworkError
    ) {
      writer.name("__typename")
      // Fragment fields are written into this same object after __typename, and only when present,
      // so a non-leaderboard value produces an object with just __typename.
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      value.NoConnectionError()?.let { ParseErrorAdapter.writeParseError(writer, customScalarAdapters, it) }
    }
  }

  object ParseErrorAdapter : Adapter<ParseError> {
    private val names = listOf("name", "totalPlayerEntries", "recurringState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ParseError {
      return readParseError(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError
    ) {
      writeParseError(writer, customScalarAdapters, value)
    }

    /**
     * name is required: if its key is absent, the !! below throws NullPointerException.
     * totalPlayerEntries and recurringState stay null when absent or null.
     */
    fun readParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
      var _name: String? = null
      var totalPlayerEntries: Int? = null
      var recurringState: NoConnectionError? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> totalPlayerEntries =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Read through a buffered wrapper because NoConnectionErrorAdapter rewinds this nested
          // object.
          2 -> recurringState =
              NoConnectionErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ParseError(
          _name!!,
          totalPlayerEntries,
          recurringState
      )
    }

    fun writeParseError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError
    ) {
      // All three keys are always written, with JSON null for absent optional values.
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      writer.name("totalPlayerEntries")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("recurringState")
      NoConnectionErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.NoConnectionError())
    }
  }

  object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
    private val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NoConnectionError {
      return readNoConnectionError(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError
    ) {
      writeNoConnectionError(writer, customScalarAdapters, value)
    }

    /**
     * Unlike NetworkErrorAdapter, no type condition is checked: once __typename is confirmed, the
     * whole object is always re-read by the fragment adapter.
     */
    fun readNoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NoConnectionError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"}

      // Re-read the same object through the fragment adapter.
      reader.rewind()
      // The reader has been rewound to the start of the object, so the fragment adapter sees every
      // key, __typename included.
      val networkError = com.netflix.nfgsdk.internal.graphql.data.fragment.init.NetworkError.NetworkError.JSONException(reader,
          customScalarAdapters)
      return NoConnectionError(
          __typename,
          networkError
      )
    }

    fun writeNoConnectionError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      // The fragment adapter writes its fields into the same object right after __typename.
      com.netflix.nfgsdk.internal.graphql.data.fragment.init.NetworkError.NetworkError.NoConnectionError(writer, customScalarAdapters,
          value.NoConnectionError())
    }
  }
}
