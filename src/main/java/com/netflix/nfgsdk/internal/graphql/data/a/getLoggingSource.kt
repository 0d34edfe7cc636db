/*
 * Reads and writes the JSON result of an ngpSSOLogin field whose __typename selects between an
 * NGPSSOLoginSuccess shape and an NGPSSOLoginFailure shape. NoConnectionErrorAdapter reads the top
 * object and passes ngpSSOLogin to JSONExceptionAdapter. That adapter reads __typename, then reads
 * the same object again with RequestAdapter for the success type and with ServerErrorAdapter for
 * the failure type. RequestAdapter passes account to AuthFailureErrorAdapter, which also reads
 * __typename and then rewinds so the AccountFields fragment adapter can read the whole object.
 * Because these two adapters rewind the reader, their callers wrap them in obj(true), which
 * buffers the nested object so a rewind is possible.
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
import com.netflix.nfgsdk.internal.graphql.data.d.DeepLinkSharedContext
import com.netflix.nfgsdk.internal.graphql.data.logEvent.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.logEvent.JSONException
import com.netflix.nfgsdk.internal.graphql.data.logEvent.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.logEvent.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.logEvent.Request
import com.netflix.nfgsdk.internal.graphql.data.logEvent.ServerError

class getLoggingSource {
  object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
    /**
     * Only __typename is taken in this loop; the object's other keys are read by the fragment
     * adapter after the rewind below.
     */
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AuthFailureError = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AuthFailureError
    ) = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // An object without __typename fails here with an IllegalStateException before the fragment
      // is read.
      check(__typename != null) {
        "__typename was not found"
      }

      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val networkError = com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters.AccountFieldsAdapter.fromJson(reader,
          customScalarAdapters)
      return AuthFailureError(
        __typename = __typename, networkError = networkError
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AuthFailureError
    ) {
      // __typename is written first. The fragment adapter then writes its fields into the same
      // object, which obj(true) in RequestAdapter has already opened.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters.AccountFieldsAdapter.toJson(writer,
          customScalarAdapters, value.networkError)
    }
  }

  object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
    private val fieldNames = listOf("ngpSSOLogin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NoConnectionError = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NoConnectionError
    ) = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
      var ngpSSOLogin: JSONException? = null

      // If the key is missing or JSON null, ngpSSOLogin stays null. The obj(true) buffering is
      // needed because JSONExceptionAdapter.read calls rewind on this reader.
      while (reader.selectName(fieldNames) == 0) {
        ngpSSOLogin = JSONExceptionAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
      }
      return NoConnectionError(
        ngpSSOLogin = ngpSSOLogin
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NoConnectionError
    ) {
      // The key is always written, and a null ngpSSOLogin becomes JSON null.
      writer.name("ngpSSOLogin")
      JSONExceptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpSSOLogin)
    }
  }

  object NetworkErrorAdapter : Adapter<NetworkError> {
    private val fieldNames = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NetworkError
    ) = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
      var value: String? = null

      // Both a missing key and a JSON null leave value null, so NetworkError accepts an empty
      // object.
      while (reader.selectName(fieldNames) == 0) {
        value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      }
      return NetworkError(
        value = value
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NetworkError
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  object JSONExceptionAdapter : Adapter<JSONException> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        JSONException = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: JSONException
    ) = write(writer, customScalarAdapters, value)

    /**
     * __typename is read first. Then, for each possible type that it matches, the reader is
     * rewound and that type's adapter reads the same object from its start.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // The type checks below depend on __typename, so an object without it fails here with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each possible type is read from the start of the object
      reader.rewind()
      var request:
          Request? = null
      // Each type is tested on its own. With __typename "NGPSSOLoginFailure", the first test is
      // false and request stays null, while the second is true and serverError is filled. A name
      // that matches neither leaves both null.
      if (possibleTypes("NGPSSOLoginSuccess").evaluate(customScalarAdapters.variables(),
          __typename)) {
        request = RequestAdapter.read(reader, customScalarAdapters)
      }
      // This rewind is needed because RequestAdapter.read may have moved the reader past fields
      // that ServerErrorAdapter must see.
      reader.rewind()
      var serverError:
          ServerError? = null
      if (possibleTypes("NGPSSOLoginFailure").evaluate(customScalarAdapters.variables(),
          __typename)) {
        serverError = ServerErrorAdapter.read(reader, customScalarAdapters)
      }
      return JSONException(
        __typename = __typename, request = request, serverError = serverError
      )
    }

    /**
     * read and write here open no object of their own, so the fields of each part that is present
     * go directly into the object after __typename. A part that is null is left out completely
     * rather than written as null.
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: JSONException
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.request != null) {
        RequestAdapter.write(writer, customScalarAdapters, value.request)
      }
      if (value.serverError != null) {
        ServerErrorAdapter.write(writer, customScalarAdapters, value.serverError!!)
      }
    }
  }

  object ServerErrorAdapter : Adapter<ServerError> {
    private val fieldNames = listOf("cause", "localizedString")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError
        = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServerError
    ) = write(writer, customScalarAdapters, value)

    /**
     * Fields may arrive in any order. cause is decoded by VolleyError.ParseError from package d.a,
     * and localizedString by NetworkErrorAdapter inside an object that may be JSON null.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
      var cause: DeepLinkSharedContext? = null
      var localizedString: NetworkError? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> cause = com.netflix.nfgsdk.internal.graphql.data.d.a.VolleyError.ParseError(reader, customScalarAdapters)

          1 -> localizedString = NetworkErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // cause is required: if the key never appeared, the !! throws a NullPointerException.
      // localizedString may stay null.
      return ServerError(
        cause = cause!!, localizedString = localizedString
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServerError
    ) {
      // cause is written with VolleyError.NetworkError, the counterpart of the function used in
      // read. Both keys are always written, and a null localizedString becomes JSON null.
      writer.name("cause")
      com.netflix.nfgsdk.internal.graphql.data.d.a.VolleyError.NetworkError(writer,
          customScalarAdapters, value.cause)
      writer.name("localizedString")
      NetworkErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
    }
  }

  object RequestAdapter : Adapter<Request> {
    private val fieldNames = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request =
        read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Request
    ) = write(writer, customScalarAdapters, value)

    /**
     * obj(true) buffers the account object because AuthFailureErrorAdapter.read rewinds the reader
     * after reading __typename.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
      var account: AuthFailureError? = null

      while (reader.selectName(fieldNames) == 0) {
        account = AuthFailureErrorAdapter.obj(true).fromJson(reader, customScalarAdapters)
      }
      // account is required: if the key never appeared, the !! throws a NullPointerException.
      // Because obj(true) has no nullable() wrapper, account is also never null once read.
      return Request(
        account = account!!
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Request
    ) {
      // account is written with the same buffered obj(true) wrapper used in read, which opens the
      // object before AuthFailureErrorAdapter writes its fields.
      writer.name("account")
      AuthFailureErrorAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)
    }
  }
}
