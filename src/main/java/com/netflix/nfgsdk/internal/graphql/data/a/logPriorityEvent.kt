/*
 * Reads and writes one nested JSON response as VolleyError values, starting from the
 * "ngpLeaderboard_previousOccurrence" field. AuthFailureErrorAdapter sends that field to
 * NoConnectionErrorAdapter, which needs "__typename" and reads "name" and "topEntries" through
 * JSONExceptionAdapter only when the type is NGPLeaderboard. Each "topEntries" object is read by
 * NetworkErrorAdapter, which passes the rewound object to the sendPriority.NoConnectionError
 * adapter. Because each typename reader reads its object twice, every nested object is wrapped
 * with obj(true) to buffer it.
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
import com.netflix.nfgsdk.internal.graphql.data.VolleyError

internal class logPriorityEvent {

object AuthFailureErrorAdapter : Adapter<VolleyError.AuthFailureError> {
  private val names = listOf("ngpLeaderboard_previousOccurrence")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.AuthFailureError {
    var networkError: VolleyError.NetworkError? = null
    while (true) {
      when (reader.selectName(names)) {
        // A JSON null or a missing key leaves networkError null; obj(true) buffers the object so
        // NoConnectionErrorAdapter can rewind within it.
        0 -> networkError = NoConnectionErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return VolleyError.AuthFailureError(
      networkError = networkError
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.AuthFailureError) {
    // Only this one key is written, and no braces are emitted, so the writer must already be
    // inside an open object.
    writer.name("ngpLeaderboard_previousOccurrence")
    NoConnectionErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.networkError)
  }
}

object NoConnectionErrorAdapter : Adapter<VolleyError.NetworkError> {
  private val names = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.NetworkError {
    var typename: String? = null
    var jSONException: VolleyError.JSONException? = null
    while (true) {
      when (reader.selectName(names)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without "__typename" this throws IllegalStateException, because the type test below depends
    // on it.
    check(typename != null) {
      "__typename was not found"
    }

    // The first pass has already moved past the object's fields, so rewinding is required before
    // JSONExceptionAdapter can read "name" and "topEntries" from it.
    reader.rewind()
    // Example: "__typename": "NGPLeaderboard" yields a filled jsonException, while any other
    // typename returns a NetworkError with only typename set.
    if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
      jSONException = JSONExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    return VolleyError.NetworkError(
      typename = typename,
      jsonException = jSONException
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.NetworkError) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // A null jsonException writes an object holding only "__typename"; otherwise its fields follow
    // in the same object.
    if (value.jsonException != null) {
      JSONExceptionAdapter.toJson(writer, customScalarAdapters, value.jsonException)
    }
  }
}

object JSONExceptionAdapter : Adapter<VolleyError.JSONException> {
  private val names = listOf("name", "topEntries")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.JSONException {
    var name: String? = null
    var noConnectionError: VolleyError.NoConnectionError? = null
    while (true) {
      when (reader.selectName(names)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> noConnectionError = NetworkErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // name!! throws NullPointerException when the "name" key was never seen, whereas a missing
    // "topEntries" just leaves noConnectionError null.
    return VolleyError.JSONException(
      name = name!!,
      noConnectionError = noConnectionError
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.JSONException) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("topEntries")
    NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.noConnectionError)
  }
}

object NetworkErrorAdapter : Adapter<VolleyError.NoConnectionError> {
  private val names = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.NoConnectionError {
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

    // Rewinding lets the sendPriority.NoConnectionError adapter read this object from its first
    // field, even though "__typename" was already read for the check.
    reader.rewind()
    val timeoutError = com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.NoConnectionError.fromJson(reader, customScalarAdapters)

    return VolleyError.NoConnectionError(
      typename = typename,
      timeoutError = timeoutError
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.NoConnectionError) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment's fields are always appended after "__typename" in this same object, so what is
    // written can be read back through the rewind in fromJson.
    com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.NoConnectionError.toJson(writer, customScalarAdapters, value.timeoutError)
  }
}
}
