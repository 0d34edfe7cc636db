/*
 * Converts a nested configuration object between JSON and Kotlin values using Apollo adapters.
 * NetworkErrorAdapter handles the outer object and passes its ngpSdkConfig field to
 * ParseErrorAdapter, which passes androidSdkConfig on to AuthFailureErrorAdapter; the three type
 * names are import aliases for classes in handleExclusiveSession. Each fromJson and toJson only
 * delegates to read or write. Those methods expect the reader or writer to already be inside the
 * object, so every nested call goes through obj(), which opens and closes that object around them.
 * No state is kept between calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession.AndroidSdkConfig as AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession.Data as NetworkError
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession.NgpSdkConfig as ParseError

class getLoggingSchema {
  object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
    /**
     * selectName returns the position of a key in this list, so this order fixes the branch
     * numbers in read: index 0 is isDeviceIdTokenDisabled and index 3 is ssoRevokedAppPackages.
     */
    private val fieldNames = listOf("isDeviceIdTokenDisabled", "isSharedLogoutDisabled",
        "isSsoDisabled", "ssoRevokedAppPackages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AuthFailureError = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AuthFailureError
    ) = write(writer, customScalarAdapters, value)

    /**
     * Fields may arrive in any order. A key that never appears leaves its variable null, and so
     * does a key sent as JSON null, because all four are nullable. A key that appears twice
     * overwrites the earlier value.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
      var isDeviceIdTokenDisabled: Boolean? = null
      var isSharedLogoutDisabled: Boolean? = null
      var isSsoDisabled: Boolean? = null
      var ssoRevokedAppPackages: List<String?>? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> isDeviceIdTokenDisabled =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

          1 -> isSharedLogoutDisabled =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

          2 -> isSsoDisabled =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

          // Both the list and its elements are nullable, so a null list and a list such as ["a",
          // null] are each read without error.
          3 -> ssoRevokedAppPackages =
              NullableStringAdapter.list().nullable().fromJson(reader,
                  customScalarAdapters)

          else -> break
        }
      }

      return AuthFailureError(
        isDeviceIdTokenDisabled = isDeviceIdTokenDisabled,
        isSharedLogoutDisabled = isSharedLogoutDisabled,
        isSsoDisabled = isSsoDisabled,
        ssoRevokedAppPackages = ssoRevokedAppPackages
      )
    }

    /**
     * All four keys are written every time, with absent values written as JSON null, so a key
     * missing on read comes back as an explicit null on write.
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AuthFailureError
    ) {
      writer.name("isDeviceIdTokenDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.isDeviceIdTokenDisabled)
      writer.name("isSharedLogoutDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.isSharedLogoutDisabled)
      writer.name("isSsoDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSsoDisabled)
      writer.name("ssoRevokedAppPackages")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.ssoRevokedAppPackages)
    }
  }

  object NetworkErrorAdapter : Adapter<NetworkError> {
    private val fieldNames = listOf("ngpSdkConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NetworkError
    ) = write(writer, customScalarAdapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
      var ngpSdkConfig: ParseError? = null

      // fieldNames holds one key, so 0 is the only index selectName can match, and the loop stops
      // once no further ngpSdkConfig key is found.
      while (reader.selectName(fieldNames) == 0) {
        ngpSdkConfig = ParseErrorAdapter.obj().fromJson(reader, customScalarAdapters)
      }
      // ngpSdkConfig is required: if the key never appeared, the variable is still null here and
      // the !! throws a NullPointerException.
      return NetworkError(
        ngpSdkConfig = ngpSdkConfig!!
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NetworkError
    ) {
      writer.name("ngpSdkConfig")
      ParseErrorAdapter.obj().toJson(writer, customScalarAdapters, value.ngpSdkConfig)
    }
  }

  object ParseErrorAdapter : Adapter<ParseError> {
    private val fieldNames = listOf("androidSdkConfig", "isRemoteDebugLoggerEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ParseError = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ParseError
    ) = write(writer, customScalarAdapters, value)

    /**
     * androidSdkConfig may be absent or JSON null; AuthFailureErrorAdapter reads its fields only
     * when it is an object.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
      var androidSdkConfig: AuthFailureError? = null
      var isRemoteDebugLoggerEnabled: Boolean? = null

      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> androidSdkConfig =
              AuthFailureErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

          1 -> isRemoteDebugLoggerEnabled =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      return ParseError(
        androidSdkConfig = androidSdkConfig,
        isRemoteDebugLoggerEnabled = isRemoteDebugLoggerEnabled
      )
    }

    /**
     * Both keys are always written; a null androidSdkConfig is written as JSON null through the
     * nullable() wrapper rather than as an empty object.
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ParseError
    ) {
      writer.name("androidSdkConfig")
      AuthFailureErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.androidSdkConfig)
      writer.name("isRemoteDebugLoggerEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.isRemoteDebugLoggerEnabled)
    }
  }
}
