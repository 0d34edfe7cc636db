/*
 * Converts one GraphQL fragment result, reinitForVppa, and the objects nested inside it between
 * Apollo JSON readers and writers. Each object type has its own stateless Adapter class, reached
 * through one shared instance held in that class's companion. ServerError handles the top-level
 * object and passes each object-valued field to another adapter wrapped in obj().nullable(), so
 * reading and writing walk down the same tree: publicIdentityConfiguration goes to
 * ResourceLocationType, whose UPIConfiguration branch goes to values, whose handleConfiguration
 * goes to ParseError, and so on down to the leaf adapters holding scalars. ResourceLocationType
 * and ParseError are the two polymorphic points: they read __typename, rewind, and fill only the
 * branches whose type condition matches.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "IncorrectFormatting",
    "TestFunctionName", "FunctionName")

/**
 * Groups the adapters and holds no state of its own; code never constructs the nested adapters and
 * instead uses the companion fields.
 */
object removeContext {
  /**
   * Adapter for reinitForVppa.ServerError, the value of publicIdentityConfiguration. Its read path
   * calls reader.rewind(), so it depends on the buffered reader that the caller's obj(true)
   * wrapper sets up.
   */
  public class ResourceLocationType private constructor() : Adapter<reinitForVppa.ServerError> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.ServerError =
      NetworkError(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.ServerError,
    ) {
      ParseError(writer, customScalarAdapters, value)
    }

    /**
     * The first loop looks only for __typename and ends once selectName returns no listed index.
     * If the object had no __typename, checkNotNull throws IllegalStateException before any branch
     * is read.
     */
    public fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.ServerError {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      val __typename_ = checkNotNull(__typename) { "__typename was not found" }

      // Each type condition reads the same object again from its start.
      reader.rewind()
      var _valueOf : reinitForVppa.valueOf? = null
      // Each possibleTypes set holds a single name, and the two names differ, so at most one
      // branch runs. For example, __typename "UPIConfiguration" sets _valueOf and leaves
      // _authFailureError null, while "Other" leaves both null but still keeps the typename.
      if (possibleTypes("UPIConfiguration").evaluate(customScalarAdapters.variables(), __typename_)) {
        _valueOf = values.ParseError_3.ParseError(reader, customScalarAdapters)
      }

      // The branch above, when it ran, moved the reader through the object, so the reader is
      // rewound again. Without this, the FeatureUnavailable branch would start reading wherever
      // the previous read stopped.
      reader.rewind()
      var _authFailureError : reinitForVppa.AuthFailureError? = null
      if (possibleTypes("FeatureUnavailable").evaluate(customScalarAdapters.variables(), __typename_)) {
        _authFailureError = AuthFailureError.AuthFailureError.ParseError(reader, customScalarAdapters)
      }

      // Arguments are positional: typename, then the UPIConfiguration part, then the
      // FeatureUnavailable part.
      return reinitForVppa.ServerError(
        __typename_,
        _valueOf,
        _authFailureError
      )
    }

    /**
     * Writes into the object that the caller's obj() wrapper already opened. __typename comes
     * first, followed by the fields of each non-null branch, flattened into the same object; a
     * value whose UPIConfiguration part is set comes out as __typename plus handleConfiguration
     * side by side.
     */
    public fun ParseError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.ServerError,
    ) {
      writer.name("__typename")
      // Accessor names on the reinitForVppa types don't match the JSON keys, so the pairing of key
      // and accessor in each write method is what ties them together; value.ParseError() holds the
      // typename.
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())

      val upiConfiguration = value.JSONException()
      // A null part means its type condition did not match on read, so none of that branch's keys
      // are written, not even as null.
      if (upiConfiguration != null) {
        values.ParseError_3.ParseError(writer, customScalarAdapters, upiConfiguration)
      }
      val featureUnavailable = value.NoConnectionError()
      if (featureUnavailable != null) {
        AuthFailureError.AuthFailureError.NetworkError(writer, customScalarAdapters, featureUnavailable)
      }
    }

    companion object {
      /**
       * JvmField exposes the instance to Java as a static field without a getter; the constructor
       * is private, so this is the only instance.
       */
      @JvmField
      public val ParseError: ResourceLocationType = ResourceLocationType()

      /**
       * Positions must match the when branches in the read method; index 0 is __typename.
       */
      private val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
  }

  /**
   * Adapter for the top-level reinitForVppa object: two required strings, five nullable scalars,
   * and three nullable nested objects.
   */
  public class ServerError private constructor() : Adapter<reinitForVppa> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa =
      ParseError(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa,
    ) {
      NoConnectionError(writer, customScalarAdapters, value)
    }

    /**
     * Fields may arrive in any order. Each selectName result indexes RESPONSE_NAMES, and the
     * matching branch stores the value in a local until the loop ends.
     */
    public fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa {
      var guid: String? = null
      var userId: String? = null
      var name: String? = null
      var isAccountOwner: Boolean? = null
      var isKids: Boolean? = null
      var isPinLocked: Boolean? = null
      var primaryLanguage: String? = null
      var avatar: reinitForVppa.NoConnectionError? = null
      var publicIdentity: reinitForVppa.Request? = null
      var publicIdentityConfiguration: reinitForVppa.ServerError? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // guid and userId use the non-null StringAdapter, so a JSON null fails here, and a
          // missing key leaves the local null so that the !! below throws NullPointerException.
          0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> isAccountOwner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> isKids = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> isPinLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> primaryLanguage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // avatar and publicIdentity use plain obj() because their adapters read fixed keys and
          // never rewind.
          7 -> avatar = JSONException.AuthFailureError.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> publicIdentity = Request.JSONException.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers this object because ResourceLocationType rewinds the reader before
          // each type condition; a missing key or a JSON null leaves the field null.
          9 -> publicIdentityConfiguration = ResourceLocationType.ParseError.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The order follows RESPONSE_NAMES. Swapping two locals of the same type, such as the three
      // Boolean flags, would still compile but would mix up the values.
      return reinitForVppa(
        guid!!,
        userId!!,
        name,
        isAccountOwner,
        isKids,
        isPinLocked,
        primaryLanguage,
        avatar,
        publicIdentity,
        publicIdentityConfiguration
      )
    }

    /**
     * Writes all ten keys in RESPONSE_NAMES order every time; nullable fields are written as JSON
     * null rather than left out.
     */
    public fun NoConnectionError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa,
    ) {
      writer.name("guid")
      // guid comes from NoConnectionError() and userId from AuthFailureError(); keep these
      // pairings in step with the constructor order used in ParseError above.
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())

      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ParseError())

      writer.name("isAccountOwner")
      // The three flags come from NetworkError(), JSONException() and values(), in that order.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.NetworkError())

      writer.name("isKids")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.JSONException())

      writer.name("isPinLocked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.values())

      writer.name("primaryLanguage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.valueOf())

      writer.name("avatar")
      JSONException.AuthFailureError.obj().nullable().toJson(writer, customScalarAdapters, value.Request())

      writer.name("publicIdentity")
      Request.JSONException.obj().nullable().toJson(writer, customScalarAdapters, value.ServerError())

      writer.name("publicIdentityConfiguration")
      // Uses the same buffered, nullable wrapper as the read side, so the written shape matches
      // what is read back.
      ResourceLocationType.ParseError.obj(true).nullable().toJson(writer, customScalarAdapters, value.`Request$ResourceLocationType`())
    }

    companion object {
      @JvmField
      public val NetworkError: ServerError = ServerError()

      /**
       * Ten names whose indices 0 to 9 match the when branches and the write order in
       * NoConnectionError.
       */
      private val RESPONSE_NAMES: List<String> = listOf(
        "guid",
        "userId",
        "name",
        "isAccountOwner",
        "isKids",
        "isPinLocked",
        "primaryLanguage",
        "avatar",
        "publicIdentity",
        "publicIdentityConfiguration"
      )
    }
  }

  /**
   * Adapter for reinitForVppa.Request, the publicIdentity object, which holds one nullable nested
   * handle.
   */
  public class Request private constructor() : Adapter<reinitForVppa.Request> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.Request =
      NetworkError(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.Request,
    ) {
      JSONException(writer, customScalarAdapters, value)
    }

    public fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.Request {
      var handle: reinitForVppa.NetworkError? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NetworkError.ParseError here is the companion instance of the NetworkError adapter
          // class, not this class's NetworkError method; it reads the object that holds
          // fullHandle.
          0 -> handle = NetworkError.ParseError.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing handle key leaves handle null, and that null is written back as JSON null.
      return reinitForVppa.Request(
        handle
      )
    }

    public fun JSONException(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.Request,
    ) {
      writer.name("handle")
      NetworkError.ParseError.obj().nullable().toJson(writer, customScalarAdapters, value.ParseError())
    }

    companion object {
      @JvmField
      public val JSONException: Request = Request()

      private val RESPONSE_NAMES: List<String> = listOf("handle")
    }
  }

  /**
   * Adapter for reinitForVppa.JSONException, the handleConfiguration value. It works like
   * ResourceLocationType but with its own two type conditions, and it also needs the buffered
   * reader that values obtains through obj(true).
   */
  public class ParseError private constructor() : Adapter<reinitForVppa.JSONException> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.JSONException =
      JSONException(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.JSONException,
    ) {
      AuthFailureError(writer, customScalarAdapters, value)
    }

    public fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.JSONException {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Throws IllegalStateException when __typename is absent, before either branch is tried.
      val __typename_ = checkNotNull(__typename) { "__typename was not found" }

      reader.rewind()
      var _values : reinitForVppa.values? = null
      // For example, __typename "UPIHandleConfiguration" fills _values with the four handle limits
      // read by valueOf, and _parseError stays null.
      if (possibleTypes("UPIHandleConfiguration").evaluate(customScalarAdapters.variables(), __typename_)) {
        _values = valueOf.JSONException.NoConnectionError(reader, customScalarAdapters)
      }

      // The reader is rewound again so the second branch also reads from the start of the object
      // rather than from wherever the first branch stopped.
      reader.rewind()
      var _parseError : reinitForVppa.ParseError? = null
      if (possibleTypes("FeatureConfigurationUnavailable").evaluate(customScalarAdapters.variables(), __typename_)) {
        // Matches only "FeatureConfigurationUnavailable" and reads just a reason string into
        // reinitForVppa.ParseError.
        _parseError = NoConnectionError.JSONException.JSONException(reader, customScalarAdapters)
      }

      return reinitForVppa.JSONException(
        __typename_,
        _values,
        _parseError
      )
    }

    /**
     * Flattens the matching branch into this object: a value whose UPIHandleConfiguration part is
     * set writes __typename followed by handleMinLength, handleMaxLength, handlePattern and
     * isHandleRequired.
     */
    public fun AuthFailureError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.JSONException,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())

      // value.JSONException() holds the UPIHandleConfiguration part and value.NetworkError() holds
      // the FeatureConfigurationUnavailable part; each is skipped when it is null.
      val upiHandleConfiguration = value.JSONException()
      if (upiHandleConfiguration != null) {
        valueOf.JSONException.JSONException(writer, customScalarAdapters, upiHandleConfiguration)
      }
      val featureConfigurationUnavailable = value.NetworkError()
      if (featureConfigurationUnavailable != null) {
        NoConnectionError.JSONException.NoConnectionError(writer, customScalarAdapters, featureConfigurationUnavailable)
      }
    }

    companion object {
      @JvmField
      public val NetworkError: ParseError = ParseError()

      private val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
  }

  /**
   * Leaf adapter for reinitForVppa.NetworkError, the handle object, with a single nullable
   * fullHandle string.
   */
  public class NetworkError private constructor() : Adapter<reinitForVppa.NetworkError> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.NetworkError =
      JSONException(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.NetworkError,
    ) {
      NetworkError(writer, customScalarAdapters, value)
    }

    public fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.NetworkError {
      var fullHandle: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent fullHandle key and a JSON null both give a null fullHandle.
          0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return reinitForVppa.NetworkError(
        fullHandle
      )
    }

    public fun NetworkError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.NetworkError,
    ) {
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
    }

    companion object {
      @JvmField
      public val ParseError: NetworkError = NetworkError()

      private val RESPONSE_NAMES: List<String> = listOf("fullHandle")
    }
  }

  /**
   * Leaf adapter for the FeatureUnavailable branch of publicIdentityConfiguration, holding one
   * nullable reason.
   */
  public class AuthFailureError private constructor() : Adapter<reinitForVppa.AuthFailureError> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.AuthFailureError =
      ParseError(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.AuthFailureError,
    ) {
      NetworkError(writer, customScalarAdapters, value)
    }

    public fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.AuthFailureError {
      var reason: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return reinitForVppa.AuthFailureError(
        reason
      )
    }

    public fun NetworkError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.AuthFailureError,
    ) {
      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
    }

    companion object {
      @JvmField
      public val AuthFailureError: AuthFailureError = AuthFailureError()

      private val RESPONSE_NAMES: List<String> = listOf("reason")
    }
  }

  /**
   * Adapter for the UPIConfiguration branch. Its read and write methods share the name ParseError
   * and are told apart only by their parameter types.
   */
  public class values private constructor() : Adapter<reinitForVppa.valueOf> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.valueOf =
      ParseError(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.valueOf,
    ) {
      ParseError(writer, customScalarAdapters, value)
    }

    public fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.valueOf {
      var handleConfiguration: reinitForVppa.JSONException? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // ParseError.NetworkError resolves to the companion instance of the ParseError adapter
          // class, not to this class's ParseError methods. obj(true) is needed because that
          // adapter rewinds the reader.
          0 -> handleConfiguration = ParseError.NetworkError.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return reinitForVppa.valueOf(
        handleConfiguration
      )
    }

    public fun ParseError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.valueOf,
    ) {
      writer.name("handleConfiguration")
      // value.ParseError() supplies the handleConfiguration object, which is written through the
      // same buffered wrapper used on read.
      ParseError.NetworkError.obj(true).nullable().toJson(writer, customScalarAdapters, value.ParseError())
    }

    companion object {
      @JvmField
      public val ParseError_3: values = values()

      private val RESPONSE_NAMES: List<String> = listOf("handleConfiguration")
    }
  }

  /**
   * Leaf adapter for the FeatureConfigurationUnavailable branch, holding one nullable reason.
   */
  public class NoConnectionError private constructor() : Adapter<reinitForVppa.ParseError> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.ParseError =
      JSONException(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.ParseError,
    ) {
      NoConnectionError(writer, customScalarAdapters, value)
    }

    public fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.ParseError {
      var reason: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return reinitForVppa.ParseError(
        reason
      )
    }

    public fun NoConnectionError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.ParseError,
    ) {
      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
    }

    companion object {
      @JvmField
      public val JSONException: NoConnectionError = NoConnectionError()

      private val RESPONSE_NAMES: List<String> = listOf("reason")
    }
  }

  /**
   * Adapter for the UPIHandleConfiguration branch: optional length bounds, an optional pattern,
   * and a required flag.
   */
  public class valueOf private constructor() : Adapter<reinitForVppa.values> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.values =
      NoConnectionError(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.values,
    ) {
      JSONException(writer, customScalarAdapters, value)
    }

    public fun NoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.values {
      var handleMinLength: Int? = null
      var handleMaxLength: Int? = null
      var handlePattern: String? = null
      var isHandleRequired: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> handleMinLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> handleMaxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> handlePattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // isHandleRequired is the only required field here, so a missing key makes the !! below
          // throw NullPointerException. For example, {"handleMinLength":3,"isHandleRequired":true}
          // builds values(3, null, null, true).
          3 -> isHandleRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Arguments are positional and both bounds are Int?, so swapping handleMinLength and
      // handleMaxLength would compile unnoticed.
      return reinitForVppa.values(
        handleMinLength,
        handleMaxLength,
        handlePattern,
        isHandleRequired!!
      )
    }

    /**
     * handleMinLength is written from AuthFailureError() and handleMaxLength from ParseError();
     * all four keys are always written.
     */
    public fun JSONException(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.values,
    ) {
      writer.name("handleMinLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

      writer.name("handleMaxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ParseError())

      writer.name("handlePattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.JSONException())

      writer.name("isHandleRequired")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
    }

    companion object {
      @JvmField
      public val JSONException: valueOf = valueOf()

      private val RESPONSE_NAMES: List<String> = listOf("handleMinLength", "handleMaxLength", "handlePattern", "isHandleRequired")
    }
  }

  /**
   * Leaf adapter for the avatar object, holding one nullable url.
   */
  public class JSONException private constructor() : Adapter<reinitForVppa.NoConnectionError> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.NoConnectionError =
      ParseError(reader, customScalarAdapters)

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.NoConnectionError,
    ) {
      NetworkError(writer, customScalarAdapters, value)
    }

    public fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.NoConnectionError {
      var url: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing url key yields NoConnectionError(null), which is written back as "url": null.
      return reinitForVppa.NoConnectionError(
        url
      )
    }

    public fun NetworkError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: reinitForVppa.NoConnectionError,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
    }

    companion object {
      @JvmField
      public val AuthFailureError: JSONException = JSONException()

      private val RESPONSE_NAMES: List<String> = listOf("url")
    }
  }
}
