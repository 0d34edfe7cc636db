/*
 * Turns one nested JSON response into Logger values and back, with one adapter per nesting level.
 * ParseErrorAdapter reads "ngpLeaderboard" through NoConnectionErrorAdapter, which reads
 * "__typename" and, only for type NGPLeaderboard, the "name" and "topEntries" fields of that same
 * object through JSONExceptionAdapter. Each "topEntries" object goes to AuthFailureErrorAdapter,
 * which hands the rewound object to the sendPriority.NoConnectionError adapter.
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
import com.netflix.nfgsdk.internal.graphql.data.Logger

internal class logEvent {

object ParseErrorAdapter : Adapter<Logger.ParseError> {
  private val names = listOf("ngpLeaderboard")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.ParseError {
    var noConnectionError: Logger.NoConnectionError? = null
    while (true) {
      when (reader.selectName(names)) {
        // obj(true) buffers the nested object so NoConnectionErrorAdapter can rewind inside it;
        // nullable() maps a JSON null to null, and an absent key also leaves the field null.
        0 -> noConnectionError = NoConnectionErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Logger.ParseError(
      noConnectionError = noConnectionError
    )
  }

  /**
   * No braces are written here, so an object must already be open on writer when this is called.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logger.ParseError) {
    writer.name("ngpLeaderboard")
    NoConnectionErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.noConnectionError)
  }
}

object NoConnectionErrorAdapter : Adapter<Logger.NoConnectionError> {
  private val names = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.NoConnectionError {
    var typename: String? = null
    var jSONException: Logger.JSONException? = null
    while (true) {
      when (reader.selectName(names)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "__typename" throws IllegalStateException before any type-specific field is read.
    check(typename != null) {
      "__typename was not found"
    }

    // Going back to the object's first field lets JSONExceptionAdapter read "name" and
    // "topEntries" from the same object; this relies on the buffering from obj(true).
    reader.rewind()
    // Example: typename "NGPLeaderboard" fills jsonException, while any typename outside the
    // listed possible types leaves it null and skips those fields.
    if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
      jSONException = JSONExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    return Logger.NoConnectionError(
      typename = typename,
      jsonException = jSONException
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logger.NoConnectionError) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The type-specific fields are written into this same object after "__typename", not as a
    // nested object, matching how fromJson reads them.
    if (value.jsonException != null) {
      JSONExceptionAdapter.toJson(writer, customScalarAdapters, value.jsonException)
    }
  }
}

object JSONExceptionAdapter : Adapter<Logger.JSONException> {
  private val names = listOf("name", "topEntries")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.JSONException {
    var name: String? = null
    var authFailureError: Logger.AuthFailureError? = null
    while (true) {
      when (reader.selectName(names)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> authFailureError = AuthFailureErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the "name" key never appears, name!! throws NullPointerException, whereas an absent
    // "topEntries" just leaves authFailureError null.
    return Logger.JSONException(
      name = name!!,
      authFailureError = authFailureError
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logger.JSONException) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("topEntries")
    AuthFailureErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.authFailureError)
  }
}

object AuthFailureErrorAdapter : Adapter<Logger.AuthFailureError> {
  private val names = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.AuthFailureError {
    var typename: String? = null
    while (true) {
      when (reader.selectName(names)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    check(typename != null) {
      "__typename was not found"
    }

    // The reader returns to the object's start so the sendPriority.NoConnectionError adapter reads
    // from the first field, "__typename" included.
    reader.rewind()
    val timeoutError = com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.NoConnectionError.fromJson(reader, customScalarAdapters)

    return Logger.AuthFailureError(
      typename = typename,
      timeoutError = timeoutError
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logger.AuthFailureError) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Unlike NoConnectionErrorAdapter, the fragment's fields are written unconditionally, right
    // after "__typename" in the same object.
    com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.NoConnectionError.toJson(writer, customScalarAdapters, value.timeoutError)
  }
}
}
