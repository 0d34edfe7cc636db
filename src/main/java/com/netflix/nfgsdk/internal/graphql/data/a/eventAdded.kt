/*
 * Converts between JSON objects and the sendPriority result types, with one adapter object per
 * nested type and each read loop matching keys against a fixed NAMES list. The types nest in a
 * cycle: NetworkError holds a nullable JSONException, a JSONException may hold a ParseError read
 * from its own object, and a ParseError holds a nullable NoConnectionError that links back to the
 * fragment types. JSONExceptionAdapter and NoConnectionErrorAdapter both read their object twice
 * using rewind(). For that reason their callers wrap them with obj(true), which buffers the
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.sendPriority

public class eventAdded {
  public object NetworkErrorAdapter : Adapter<sendPriority.NetworkError> {
    /**
     * This is the only key read. selectName returns 0 for it, and any other result ends the read
     * loop.
     */
    private val NAMES: List<String> = listOf(
      "ngpLeaderboard_previousOccurrence",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        readNetworkError(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: sendPriority.NetworkError,
    ) = writeNetworkError(writer, customScalarAdapters, value)

    public fun readNetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        sendPriority.NetworkError {
      var _ngpLeaderboard_previousOccurrence: sendPriority.JSONException? = null

      while (true) {
        when (reader.selectName(NAMES)) {
          // obj(true) buffers the nested object so that JSONExceptionAdapter can rewind over it.
          // nullable() turns a JSON null into a null field.
          0 -> _ngpLeaderboard_previousOccurrence = JSONExceptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the key never appears, the field stays null and no error is raised.
      return sendPriority.NetworkError(
        _ngpLeaderboard_previousOccurrence
          )
    }

    public fun writeNetworkError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: sendPriority.NetworkError,
    ) {
      // The key is always written, even when the value is null; in that case nullable() writes a
      // JSON null.
      writer.name("ngpLeaderboard_previousOccurrence")
      JSONExceptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpLeaderboardPreviousOccurrence)
    }
  }

  public object NoConnectionErrorAdapter : Adapter<sendPriority.NoConnectionError> {
    private val NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        readNoConnectionError(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: sendPriority.NoConnectionError,
    ) = writeNoConnectionError(writer, customScalarAdapters, value)

    public fun readNoConnectionError(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): sendPriority.NoConnectionError {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException with this message before any rewind
      // happens.
      checkNotNull(__typename) {
        "__typename was not found"
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // After rewind() the fragment reader starts again at the object's first key, so it sees
      // every field, including __typename. This needs a reader that can rewind, which the
      // obj(true) wrapper around this adapter in ParseErrorAdapter provides.
      val fragments = com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.NoConnectionError.AuthFailureError.NoConnectionError(reader, customScalarAdapters)
      return sendPriority.NoConnectionError(
        __typename,
        fragments
        )
    }

    public fun writeNoConnectionError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: sendPriority.NoConnectionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writer is given no key of its own, so its output goes into the same object
      // right after __typename. This mirrors how the reader shares one object between __typename
      // and the fragment.
      com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.NoConnectionError.AuthFailureError.NoConnectionError(writer, customScalarAdapters,
          value.leaderboardEntries)
    }
  }

  public object JSONExceptionAdapter : Adapter<sendPriority.JSONException> {
    private val NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        readJSONException(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: sendPriority.JSONException,
    ) = writeJSONException(writer, customScalarAdapters, value)

    public fun readJSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        sendPriority.JSONException {
      var _onParseError: sendPriority.ParseError? = null

      var __typename: String? = null

      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      checkNotNull(__typename) {
        "__typename was not found"
      }

      // Read the same object again for the type-conditional fields
      reader.rewind()
      // Example: for {"__typename":"NGPLeaderboard",...} the check passes and the ParseError part
      // is read from the rewound object. For a __typename of "Other" the check fails and the
      // ParseError part stays null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        _onParseError = ParseErrorAdapter.readParseError(reader, customScalarAdapters)
      }

      return sendPriority.JSONException(
        __typename,
        _onParseError
          )
    }

    public fun writeJSONException(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: sendPriority.JSONException,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The ParseError fields are written inline into this same object only when present, so a
      // value without them produces only __typename.
      if (value.onNGPLeaderboard != null) {
        ParseErrorAdapter.writeParseError(writer, customScalarAdapters, value.onNGPLeaderboard)
      }

    }
  }

  public object ParseErrorAdapter : Adapter<sendPriority.ParseError> {
    private val NAMES: List<String> = listOf(
      "name",
      "moreEntries",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        readParseError(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: sendPriority.ParseError,
    ) = writeParseError(writer, customScalarAdapters, value)

    public fun readParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        sendPriority.ParseError {
      var _name: String? = null
      var _moreEntries: sendPriority.NoConnectionError? = null


      // Keys may arrive in either order. If a key repeats, the later value overwrites the earlier
      // one.
      loop@ while (true) {
        when (reader.selectName(NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) is needed here because NoConnectionErrorAdapter calls rewind() on the object
          // it reads.
          1 -> _moreEntries = NoConnectionErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }


      // name is required: if it never appeared, !! throws NullPointerException. moreEntries may
      // stay null.
      return sendPriority.ParseError(
        _name!!,
        _moreEntries
          )
    }

    public fun writeParseError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: sendPriority.ParseError,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      // moreEntries is always written, as a JSON null when absent.
      writer.name("moreEntries")
      NoConnectionErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.moreEntries)
    }
  }
}
