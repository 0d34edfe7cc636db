/*
 * Converts achievement-related fragment data to and from JSON through three Apollo Adapter
 * objects. DataAdapter handles the outer record: it reads name, definition and status by key,
 * hands definition to DefinitionAdapter and status to StatusAdapter, then builds a ParseError from
 * the three values. Each nested adapter first scans for __typename, rewinds the reader, and passes
 * the same object to a further call that reads the remaining fields, so each nested object is read
 * twice. Writing follows the same order, with __typename first inside each nested object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public class FragmentAdapters {
  public object StatusAdapter : Adapter<ParseError.JSONException> {
    private val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ParseError.JSONException {
      var __typename: String? = null
      // The loop stops at the first key that is not __typename, so __typename must come before any
      // other field. If the key never appears, the check below throws IllegalStateException.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) { "__typename was not found" }
      // The fragment fields are read from the same object again.
      reader.rewind()
      // The typename read above is paired with the object that
      // Request.AuthFailureError.ParseError.ParseError builds from the rewound reader.
      return ParseError.JSONException(__typename,
          Request.AuthFailureError.ParseError.ParseError(reader, customScalarAdapters))
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError.JSONException
    ) {
      // __typename is written before the fragment fields, in the order fromJson expects when the
      // output is read back.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      Request.AuthFailureError.ParseError.NoConnectionError(writer, customScalarAdapters,
          value.NoConnectionError())
    }
  }

  /**
   * Uses the same two-pass read as StatusAdapter. The second pass goes to
   * JSONException.NetworkError.NetworkError.NetworkError, and writing goes to its ParseError
   * counterpart.
   */
  public object DefinitionAdapter : Adapter<ParseError.AuthFailureError> {
    private val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ParseError.AuthFailureError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) { "__typename was not found" }
      // The fragment fields are read from the same object again.
      reader.rewind()
      return ParseError.AuthFailureError(__typename,
          JSONException.NetworkError.NetworkError.NetworkError(reader, customScalarAdapters))
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError.AuthFailureError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      JSONException.NetworkError.NetworkError.ParseError(writer, customScalarAdapters,
          value.NoConnectionError())
    }
  }

  public object DataAdapter : Adapter<ParseError> {
    /**
     * selectName returns a position in this list, so 0 maps to name, 1 to definition and 2 to
     * status. Reordering the list without changing the when branches would send values to the
     * wrong fields.
     */
    private val responseNames = listOf("name", "definition", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ParseError {
      var name: String? = null
      var definition: ParseError.AuthFailureError? = null
      var status: ParseError.JSONException? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object, which lets DefinitionAdapter call rewind on it.
          // nullable() lets a JSON null produce a null definition.
          1 -> definition =
              DefinitionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> status =
              StatusAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing name or status makes !! throw NullPointerException, while a missing definition
      // simply stays null.
      return ParseError(name!!, definition, status!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
      writer.name("definition")
      // All three keys are always written, and a null definition goes out as JSON null through
      // nullable().
      DefinitionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("status")
      StatusAdapter.obj(true).toJson(writer, customScalarAdapters, value.ParseError())
    }
  }
}
