/*
 * Reads and writes a response with an optional ngpLeaderboard object, down through nested
 * adapters. AuthFailureError handles the top object and passes ngpLeaderboard to NetworkError,
 * which reads __typename, rewinds the buffered object and reads the leaderboard fields through
 * ParseError only when the type name matches NGPLeaderboard. ParseError reads name,
 * totalPlayerEntries and recurringState, and hands recurringState to NoConnectionError, which
 * again reads __typename, rewinds and delegates to a fragment adapter. Each nested object is
 * wrapped with obj(true) so it is buffered before these rewinds.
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

internal class VolleyError {
  internal object AuthFailureError : Adapter<com.netflix.nfgsdk.internal.graphql.data.Request.ParseError> {
    private val RESPONSE_NAMES = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.Request.ParseError {
      var ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.Request.JSONException? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // ngpLeaderboard is optional: a missing key or JSON null leaves it null.
          0 -> ngpLeaderboard = NetworkError.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.Request.ParseError(
          ngpLeaderboard = ngpLeaderboard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.Request.ParseError) {
      writer.name("ngpLeaderboard")
      NetworkError.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.ngpLeaderboard)
    }
  }

  internal object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.Request.JSONException> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.Request.JSONException {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename the type check below cannot run, so the object is rejected with an
      // IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found".toString())
      }
      // rewind() returns the buffered reader to the start of this object, so ParseError can see
      // keys that the loop above skipped past.
      reader.rewind()
      // The fragment is only read when the object is an NGPLeaderboard
      val fragment = if(possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename))
          ParseError.fromJson(reader, customScalarAdapters) else null
      // For __typename "NGPLeaderboard" the result carries both the name and the parsed fields;
      // for any other name it carries only the name, with onNGPLeaderboard null.
      return com.netflix.nfgsdk.internal.graphql.data.Request.JSONException(
          __typename = __typename,
          onNGPLeaderboard = fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.Request.JSONException) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When onNGPLeaderboard is null only __typename is written, mirroring the read side where
      // non-matching types produce no fragment.
      if (value.onNGPLeaderboard != null) {
        ParseError.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
      }
    }
  }

  internal object ParseError : Adapter<com.netflix.nfgsdk.internal.graphql.data.Request.AuthFailureError> {
    private val RESPONSE_NAMES = listOf("name", "totalPlayerEntries", "recurringState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.Request.AuthFailureError {
      var name: String? = null
      var totalPlayerEntries: Int? = null
      var recurringState: com.netflix.nfgsdk.internal.graphql.data.Request.NetworkError? = null
      while (true) {
        // Keys may come in any order; selectName maps name to 0, totalPlayerEntries to 1 and
        // recurringState to 2.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter accepts a JSON null here, so totalPlayerEntries may be null, while
          // name has no such allowance.
          1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers recurringState so NoConnectionError can rewind it after reading
          // __typename.
          2 -> recurringState = NoConnectionError.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is the only required field: if it never appears, the !! throws, whereas the other two
      // may stay null.
      return com.netflix.nfgsdk.internal.graphql.data.Request.AuthFailureError(
          name = name!!,
          totalPlayerEntries = totalPlayerEntries,
          recurringState = recurringState
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.Request.AuthFailureError) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("totalPlayerEntries")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPlayerEntries)
      writer.name("recurringState")
      NoConnectionError.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.recurringState)
    }
  }

  internal object NoConnectionError : Adapter<com.netflix.nfgsdk.internal.graphql.data.Request.NetworkError> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.Request.NetworkError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in NetworkError, a missing __typename aborts with an IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found".toString())
      }
      reader.rewind()
      // Unlike NetworkError, the fragment is read unconditionally, so every recurringState object
      // goes through the fragment adapter whatever its type name.
      val fragment = com.netflix.nfgsdk.internal.graphql.data.fragment.init.NetworkError.fromJson(reader, customScalarAdapters)
      return com.netflix.nfgsdk.internal.graphql.data.Request.NetworkError(
          __typename = __typename,
          recurringStateEntries = fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.netflix.nfgsdk.internal.graphql.data.Request.NetworkError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields right after __typename into the same object.
      com.netflix.nfgsdk.internal.graphql.data.fragment.init.NetworkError.toJson(writer, customScalarAdapters, value.recurringStateEntries)
    }
  }
}
