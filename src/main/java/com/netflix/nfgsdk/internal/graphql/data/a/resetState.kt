/*
 * Converts between JSON and a result holding a nullable "ngpLogout" object, whose __typename
 * selects a success shape or a failure shape that carries a "reason". ParseErrorAdapter reads the
 * top-level key and passes the object, buffered by obj(true), to NetworkErrorAdapter. That adapter
 * reads __typename, rewinds, and fills only the branch whose type name matches, leaving the other
 * branch null. The two branch adapters read and write flat string fields. The success branch's
 * second key is not stored as a literal: decode rebuilds it from a character table, a fixed key
 * and arguments taken from platform calls, so read and write must arrive at the same name for a
 * value to round-trip.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import android.os.Process
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext.ParseError
import kotlin.math.sign

object resetState {
  object ParseErrorAdapter : Adapter<ParseError> {
    private val names: List<String> = listOf(
      "ngpLogout",
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ParseError = read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: ParseError,
    ) = write(writer, adapters, value)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
      var _ngpLogout: NetworkError? = null

      while (true) {
        when (reader.selectName(names)) {
          // obj(true) buffers the whole ngpLogout object so NetworkErrorAdapter.read can rewind
          // it, and nullable() maps a JSON null to a null field instead of failing.
          0 -> _ngpLogout = NetworkErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing ngpLogout key leaves the field null rather than throwing, unlike the !! checks
      // in the branch adapters.
      return ParseError(
      ngpLogout = _ngpLogout,
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ParseError,
    ) {
      writer.name("ngpLogout")
      NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ParseError())
    }
  }

  object NetworkErrorAdapter : Adapter<NetworkError> {
    private val names: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NetworkError = read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: NetworkError,
    ) = write(writer, adapters, value)

    /**
     * Each branch is read only when possibleTypes(...).evaluate matches __typename against that
     * single type name, so at most one of the two branches is non-null; for example,
     * "NGPLogoutFailure" yields a null success branch and a failure branch holding the reason.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
      var _onNGPLogoutFailure: AuthFailureError? = null

      var `__typename`: String? = null

      while (true) {
        when (reader.selectName(names)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(`__typename` != null) {
        "__typename was not found"
      }

      // Rewinding is needed because the typename loop has already consumed the object's fields.
      reader.rewind()
      val `__typenameNext1` = if (possibleTypes("NGPLogoutSuccess").evaluate(customScalarAdapters.variables(), `__typename`)) {
        NoConnectionErrorAdapter.read(reader, customScalarAdapters)
      } else null

      // Rewound again because a matching success read has consumed the fields a second time.
      reader.rewind()
      val `__typenameNext2` = if (possibleTypes("NGPLogoutFailure").evaluate(customScalarAdapters.variables(), `__typename`)) {
        AuthFailureErrorAdapter.read(reader, customScalarAdapters)
      } else _onNGPLogoutFailure

      return NetworkError(
      __typename = `__typename`,
      onNGPLogoutSuccess = `__typenameNext1`,
      onNGPLogoutFailure = `__typenameNext2`,
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NetworkError,
    ) {
      // Each branch writes its fields only when present, and they land in the same object as this
      // __typename, so the JSON stays flat rather than nesting one object per branch.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      value.JSONException()?.let { NoConnectionErrorAdapter.write(writer, customScalarAdapters, it) }
      value.NetworkError()?.let { AuthFailureErrorAdapter.write(writer, customScalarAdapters, it) }
    }
  }

  object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
    private val names: List<String> = listOf(
      "__typename",
      "reason",
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AuthFailureError = read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: AuthFailureError,
    ) = write(writer, adapters, value)

    /**
     * Keys are matched by their position in names (0 is __typename, 1 is reason), and both are
     * required: if either is missing, the !! throws NullPointerException.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
      var `__typename`: String? = null
      var _reason: String? = null

      while (true) {
        when (reader.selectName(names)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _reason = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AuthFailureError(
      __typename = `__typename`!!,
      reason = _reason!!,
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AuthFailureError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
      writer.name("reason")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
    }
  }

  object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
    /**
     * Read only by decode, where the slice from offset to offset + length must fit inside these 7
     * entries, or indexing throws ArrayIndexOutOfBoundsException.
     */
    private val encodedChars: CharArray = charArrayOf('m', '\u19f2', '\u335d', '\u4cb6', '\u663d', '\u7f94', '\u99ef')

    /**
     * Mixed into each decoded character as index * decodeKey, so the character at index 0 is
     * unaffected by it.
     */
    private val decodeKey: Long = -1352570887194928745L

    /**
     * The second name is built once, when the object is initialized, by passing decode arguments
     * computed from View and ViewConfiguration calls. It must equal the key that write emits,
     * because read matches that key at index 1.
     */
    private val names: List<String> = listOf(
      "__typename",
      decode(View.getDefaultSize(0, 0).toChar(), ViewConfiguration.getEdgeSlop() shr 16, 7 - (ViewConfiguration.getPressedStateDuration() shr 16)).intern(),
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NoConnectionError = read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: NoConnectionError,
    ) = write(writer, adapters, value)

    /**
     * As in the failure branch, both keys are required and a missing one throws at the !!; the
     * values are passed by position, __typename first.
     */
    fun read(reader: JsonReader, adapters: CustomScalarAdapters): NoConnectionError {
      var `__typename`: String? = null
      var _field: String? = null

      while (true) {
        when (reader.selectName(names)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, adapters)
          1 -> _field = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }

      return NoConnectionError(
      `__typename`!!,
      _field!!,
      )
    }

    fun write(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: NoConnectionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.NetworkError())
      // The key is rebuilt on every write. A positive CPU time has sign 1, so c is (1 - 1) = 0,
      // and a positive zoom timeout gives a length of 1 + 6 = 7. Other sign values change these
      // arguments and with them the key.
      val elapsedCpuTime = Process.getElapsedCpuTime()
      val c = (1 - elapsedCpuTime.sign).toChar()
      val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
      writer.name(decode(c, ViewConfiguration.getScrollBarSize() shr 8, zoomControlsTimeout.sign + 6).intern())
      StringAdapter.toJson(writer, adapters, value.JSONException())
    }

    // Decodes a string stored in obfuscated form
    private fun decode(c: Char, offset: Int, length: Int): String {
      // Each output character is encodedChars[index + offset] XORed with index * decodeKey and
      // with c, then narrowed through Int to a 16-bit Char; at index 0 the key term is 0, so the
      // result is just encodedChars[offset] XOR c.
      val chars = CharArray(length)
      for (index in 0 until length) {
        chars[index] = (encodedChars[index + offset].code.toLong() xor (index * decodeKey) xor c.code.toLong()).toInt().toChar()
      }
      return String(chars)
    }
  }
}
