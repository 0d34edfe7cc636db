/*
 * Holds Apollo adapters for a second response shape plus one input type. State only serializes a
 * start value into the keys slotName, snapShotId, base64Data and crc, and refuses to parse one.
 * The response side nests four adapters: a root object with ngpLeaderboard_previousOccurrence,
 * then a typed object whose NGPLeaderboard inline-fragment fields share its JSON object, then a
 * leaderboard object with name and moreEntries, then a typed object read through a separate
 * fragment adapter. Reading and writing walk this chain in the same order, using
 * obj(true).nullable() for each nested object.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.ServerError.JSONException
import com.netflix.nfgsdk.internal.graphql.data.ServerError.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.ServerError.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.ServerError.ParseError
import com.netflix.nfgsdk.internal.graphql.data.start

class Logger {
  object State : Adapter<start> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        start {
      // An input type is only ever serialized, so parsing one from response JSON fails at once
      // with IllegalStateException.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: start
    ) {
      write(writer, customScalarAdapters, value)
    }

    @JvmStatic
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: start
    ) {
      writer.name("slotName")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      writer.name("snapShotId")
      // snapShotId and crc may be null and are then written as JSON null rather than left out,
      // while slotName and base64Data use the non-null StringAdapter.
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.AuthFailureError())
      writer.name("base64Data")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
      writer.name("crc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
    }
  }

  object JsonExceptionAdapter : Adapter<JSONException> {
    private val names = listOf("__typename")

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
     * Reads __typename, then rewinds and hands the whole object to the fragment adapter. This
     * relies on a buffered reader such as the one the obj(true) wrapper in NetworkErrorAdapter
     * provides.
     */
    fun readJsonException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        JSONException {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails with IllegalStateException before the fragment is read.
      check(__typename != null) {
        "__typename was not found"}

      // Re-read the same object through the fragment adapter.
      reader.rewind()
      val timeoutError = com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.NoConnectionError.AuthFailureError.NoConnectionError(reader,
          customScalarAdapters)
      return JSONException(
          __typename,
          timeoutError
      )
    }

    fun writeJsonException(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: JSONException
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      // Fragment fields go into the same JSON object after __typename; no type condition is
      // checked on either the read or write path.
      com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.NoConnectionError.AuthFailureError.NoConnectionError(writer,
          customScalarAdapters, value.JSONException())
    }
  }

  object ParseErrorAdapter : Adapter<ParseError> {
    private val names = listOf("__typename")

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
     * Makes two passes over one object: the first only finds __typename, and the second, after
     * rewind, reads the NGPLeaderboard fields when the type matches.
     */
    fun readParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ParseError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"}

      // Re-read the same object for the inline fragment, which only applies to NGPLeaderboard.
      reader.rewind()
      // With __typename "NGPLeaderboard" the NetworkError is read from this same object; any other
      // type gives null.
      val onNGPLeaderboard = if (possibleTypes("NGPLeaderboard").evaluate(
          customScalarAdapters.variables(), __typename)) {
        NetworkErrorAdapter.readNetworkError(reader, customScalarAdapters)
      } else {
        null
      }
      return ParseError(
          __typename,
          onNGPLeaderboard
      )
    }

    fun writeParseError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      // Fragment fields are appended only when present, so a non-leaderboard value writes only
      // __typename.
      value.JSONException()?.let { NetworkErrorAdapter.writeNetworkError(writer, customScalarAdapters, it) }
    }
  }

  object NetworkErrorAdapter : Adapter<NetworkError> {
    private val names = listOf("name", "moreEntries")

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
     * Called directly from ParseErrorAdapter inside an already-open object, so it neither opens
     * nor closes one. A missing name key makes the !! below throw NullPointerException, while a
     * missing or null moreEntries stays null.
     */
    fun readNetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError {
      var _name: String? = null
      var moreEntries: JSONException? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered so that JsonExceptionAdapter can rewind the nested object.
          1 -> moreEntries =
              JsonExceptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NetworkError(
          _name!!,
          moreEntries
      )
    }

    fun writeNetworkError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NetworkError
    ) {
      // Both keys are always written, and a null moreEntries becomes JSON null.
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      writer.name("moreEntries")
      JsonExceptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.AuthFailureError())
    }
  }

  object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
    private val names = listOf("ngpLeaderboard_previousOccurrence")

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
     * Reads ngpLeaderboard_previousOccurrence and returns as soon as selectName reports no further
     * wanted key, so an object without that key yields NoConnectionError(null).
     */
    fun readNoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NoConnectionError {
      var _previousOccurrence: ParseError? = null
      while (true) {
        when (reader.selectName(names)) {
          // obj(true) opens the nested object and buffers it for the rewind in ParseErrorAdapter,
          // while a JSON null short-circuits to null.
          0 -> _previousOccurrence =
              ParseErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> return NoConnectionError(
              _previousOccurrence
          )
        }
      }
    }

    fun writeNoConnectionError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError
    ) {
      // The key is always written, as JSON null when the value is null.
      writer.name("ngpLeaderboard_previousOccurrence")
      ParseErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.NetworkError())
    }
  }
}
