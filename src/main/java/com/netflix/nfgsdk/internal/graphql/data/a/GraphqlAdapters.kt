/*
 * Converts a GraphQL JSON response for a profile switch to and from these data types, one adapter
 * object per type. Data flows downward: NoConnectionErrorAdapter reads the "ngpProfileSwitch"
 * object through ValuesAdapter, which checks "__typename" and then hands the same object to
 * ValueOfAdapter or RequestAdapter. Those two read their own fields and nested objects through the
 * smaller adapters. Each fromJson and toJson only forwards to read and write. read expects the
 * reader to be inside an object already, and write emits bare name/value pairs, so both rely on an
 * obj() wrapper or a parent adapter to open and close the object.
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
import com.netflix.nfgsdk.internal.graphql.data.d.AppView
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions.ParseError
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions.Request
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions.ServerError
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions.values
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions.valueOf

/**
 * Holds no state of its own and serves only as a namespace for the adapter objects below.
 */
class GraphqlAdapters {

  object AuthFailureErrorAdapter: Adapter<AuthFailureError>{
    private val names: List<String> = listOf("token")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
      return this.read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AuthFailureError
    ) {
      this.write(writer, customScalarAdapters, value);
    }


    /**
     * Fields are matched by index into names, so key order does not matter and a repeated key
     * keeps its last value. The loop stops at the first index with no branch. If "token" is
     * absent, the !! throws a NullPointerException.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
      var toke: String? = null

      while(true) {
        when (reader.selectName(names)) {
          0 -> {
            toke = StringAdapter.fromJson(reader, customScalarAdapters)
          };
          else -> break
        }
      }
      return AuthFailureError(toke!!)
    }

    /**
     * Writes no braces, so this must run inside an object that obj() or a parent adapter has
     * already opened.
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AuthFailureError
    ) {
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
    }
  }

  object NoConnectionErrorAdapter: Adapter<NoConnectionError>{
    private val names: List<String> = listOf("ngpProfileSwitch")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
      return this.read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError
    ) {
      this.write(writer, customScalarAdapters, value);
    }


    /**
     * The field is nullable, so a missing key and a JSON null both give a null field. obj(true)
     * buffers the nested object so that the rewind calls in ValuesAdapter.read can replay it.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
      var __typename: values? = null

      while(true) {
        when (reader.selectName(names)) {
          0 -> {
            __typename = ValuesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          };
          else -> break
        }
      }
      return NoConnectionError(__typename)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError
    ) {
      writer.name("ngpProfileSwitch")
      // The same buffered, nullable wrapper is used as in read, so a null value is written as JSON
      // null under the "ngpProfileSwitch" key.
      ValuesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.AuthFailureError())
    }
  }

  object ParseErrorAdapter : Adapter<ParseError>{
    private val names: List<String> = listOf("value")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
      return this.read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError
    ) {
      this.write(writer, customScalarAdapters, value);
    }


    /**
     * Unlike NetworkErrorAdapter's "id", "value" is optional here: an absent key or a JSON null
     * both yield ParseError(null) without an exception.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(names)) {
          0 -> {
            __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          };
          else -> break
        }
      }
      return ParseError(__typename)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
    }
  }

  object NetworkErrorAdapter : Adapter<NetworkError>{
    private val names: List<String> = listOf("id")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
      return this.read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NetworkError
    ) {
      this.write(writer, customScalarAdapters, value);
    }


    /**
     * "id" is required. StringAdapter rejects a JSON null, and an absent key makes the !! throw.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(names)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          };
          else -> break
        }
      }
      return NetworkError(__typename!!)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NetworkError
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
    }
  }

  object ServerErrorAdapter : Adapter<ServerError>{
    private val names: List<String> = listOf("id", "loggingId")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
      return this.read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ServerError
    ) {
      this.write(writer, customScalarAdapters, value);
    }


    /**
     * Both keys are required and may come in either order. For example, {"loggingId":"b","id":"a"}
     * fills loggingId first and returns ServerError("a", "b").
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
      var id: String? = null
      var loggingId: String? = null

      while(true) {
        when (reader.selectName(names)) {
          0 -> {
            id = StringAdapter.fromJson(reader, customScalarAdapters)
          };
          1 -> {
            loggingId = StringAdapter.fromJson(reader, customScalarAdapters)
          };
          else -> break
        }
      }
      return ServerError(id!!, loggingId!!)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ServerError
    ) {
      // The output always has "id" before "loggingId", whatever order the input had.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("loggingId")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
    }
  }



  object ValuesAdapter : Adapter<values>{
    private val names: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values {
        return this.read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: values
    ) {
      this.write(writer, customScalarAdapters, value);
    }

    /**
     * Reads "__typename" first, because it decides which fragment reads apply. Then it rereads the
     * whole buffered object once for each fragment whose type condition matches.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values {
      var toke: String? = null

      while(true) {
        when (reader.selectName(names)) {
          0 -> {
            toke = StringAdapter.fromJson(reader, customScalarAdapters)
          };
          else -> break
        }
      }

      // Without a type name neither fragment check can be evaluated, so the read fails here
      // instead of returning a partly filled value.
      if (toke == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The object is read again for each fragment whose type condition matches __typename
      reader.rewind()
      var switchSuccess: valueOf? = null
      // For example, with "__typename":"NGPProfileSwitchSuccess", this check is true and
      // ValueOfAdapter reads accessToken and the other success fields, while the failure check
      // below is false and switchFailure stays null.
      if (possibleTypes("NGPProfileSwitchSuccess").evaluate(customScalarAdapters.variables(), toke)) {
        switchSuccess = ValueOfAdapter.read(reader, customScalarAdapters)
      }
      // Without this second rewind, the failure fragment would begin after the keys the success
      // read consumed and would find none of its fields.
      reader.rewind()
      var switchFailure: Request? = null
      if (possibleTypes("NGPProfileSwitchFailure").evaluate(customScalarAdapters.variables(), toke)) {
        switchFailure = RequestAdapter.read(reader, customScalarAdapters)
      }

      // If the type name matches neither condition, both fragment fields are null and only the
      // name is kept.
      return values(toke, switchSuccess, switchFailure)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: values
    ) {
      // The fragment fields are written flat into the same object after "__typename", with no
      // wrapping key. This mirrors how read takes them from that one object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      if (value.ParseError() != null) {
        ValueOfAdapter.write(writer, customScalarAdapters, value.ParseError()!!)
      }
      if (value.AuthFailureError() != null) {
        RequestAdapter.write(writer, customScalarAdapters, value.AuthFailureError()!!)
      }
    }
  }

  object RequestAdapter: Adapter<Request>{
    private val names: List<String> = listOf("reason", "localizedString")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
      return this.read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request
    ) {
      this.write(writer, customScalarAdapters, value);
    }


    /**
     * "reason" is required and "localizedString" is optional. A missing "reason" throws at the !!.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
      var reason: AppView? = null
      var localizedString: ParseError? = null

      while(true) {
        when (reader.selectName(names)) {
          0 -> {
            // The function used here turns the reader's current value into an AppView.
            reason = com.netflix.nfgsdk.internal.graphql.data.d.a.valueOf.NetworkError.NoConnectionError(reader, customScalarAdapters)
          };
          1 -> {
            localizedString = ParseErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          };
          else -> break
        }
      }
      return Request(reason!!, localizedString)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Request
    ) {
      writer.name("reason")
      // "localizedString" is always written, as JSON null when the value is absent, because
      // nullable() handles null itself.
      com.netflix.nfgsdk.internal.graphql.data.d.a.valueOf.NetworkError.NetworkError(writer, customScalarAdapters, value.ParseError())
      writer.name("localizedString")

      ParseErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.AuthFailureError())
    }
  }



  object ValueOfAdapter: Adapter<valueOf>{
    private val names: List<String> = listOf("accessToken", "ngpProfile", "ngpAuthenticatedUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf {
      return this.read(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valueOf
    ) {
      this.write(writer, customScalarAdapters, value);
    }

    /**
     * This is called directly by ValuesAdapter on the rewound object, so it reads from that
     * object's top level and never sees "__typename", which is not in names.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf {
      var accessToken: AuthFailureError? = null
      var ngpProfile: ServerError? = null
      var ngpAuthenticatedUser: NetworkError? = null

      while(true) {
        when (reader.selectName(names)) {
          0 -> {
            // These nested objects are not rewound, so plain obj() without buffering is enough.
            accessToken = AuthFailureErrorAdapter.obj().fromJson(reader, customScalarAdapters)
          };
          1 -> {
            ngpProfile = ServerErrorAdapter.obj().fromJson(reader, customScalarAdapters)
          };
          2 -> {
            ngpAuthenticatedUser = NetworkErrorAdapter.obj(
              false
            ).nullable().fromJson(reader, customScalarAdapters)
          };
          else -> break
        }
      }
      // accessToken and ngpProfile must both be present or the !! throws, while a missing
      // ngpAuthenticatedUser stays null.
      return valueOf(accessToken!!, ngpProfile!!, ngpAuthenticatedUser)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: valueOf
    ) {
      // All three names are always written. A null ngpAuthenticatedUser comes out as JSON null
      // because of the nullable() wrapper.
      writer.name("accessToken")
      AuthFailureErrorAdapter.obj().toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("ngpProfile")
      ServerErrorAdapter.obj().toJson(writer, customScalarAdapters, value.ParseError())
      writer.name("ngpAuthenticatedUser")
      NetworkErrorAdapter.obj(
        false
      ).nullable().toJson(writer, customScalarAdapters, value.AuthFailureError())
    }
  }
}
