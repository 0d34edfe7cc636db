/*
 * Writes a NetworkError input object as JSON, emitting each of its three optional fields only when
 * its Optional is Present. token and durationMs use literal keys, while the key of the second
 * string field is rebuilt from encodedChars by decode on every call. Reading always throws, since
 * the type is input-only.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

/**
 * The private constructor plus the companion's NetworkError field leaves one shared, stateless
 * instance.
 */
class AuthFailureError private constructor() : Adapter<com.netflix.nfgsdk.internal.graphql.data.d.NetworkError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.d.NetworkError = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.d.NetworkError) {
        // Absent leaves the key out entirely, while Present(null) writes the key with a JSON null.
        if (value.NetworkError() is Optional.Present) {
            writer.name("token")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.NetworkError() as Optional.Present<String?>)
        }
        if (value.NoConnectionError() is Optional.Present) {
            // MeasureSpec.getMode(0) gives an offset of 0, and Color.rgb(0, 0, 0) is -16777216, so
            // length comes to 5, which covers all of encodedChars.
            writer.name(decode(TextUtils.getOffsetBefore("", 0).toChar(), View.MeasureSpec.getMode(0), -16777211 - Color.rgb(0, 0, 0)).intern())
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.NoConnectionError() as Optional.Present<String?>)
        }
        if (value.AuthFailureError() is Optional.Present) {
            writer.name("durationMs")
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.AuthFailureError() as Optional.Present<Int?>)
        }
    }

    companion object {
        private val encodedChars = charArrayOf('e', '\u9a66', '\u345a', '\uce53', '\u6822')
        private const val key = -7502160899962201580L

        @JvmField
        val NetworkError = AuthFailureError()

        // Rebuilds an encoded string from encodedChars, using the shared counter under its lock
        private fun decode(mask: Char, offset: Int, length: Int): String {
            // The loop index is a static field on com.a.b.JSONException, so the lock stops
            // concurrent decodes from corrupting each other's position.
            synchronized(com.a.b.JSONException.AuthFailureError) {
                val chars = CharArray(length)
                com.a.b.JSONException.NetworkError = 0
                while (com.a.b.JSONException.NetworkError < length) {
                    // Each char is encoded[i + offset] xor (i * key) xor mask, computed in Long
                    // and cut to 16 bits. If offset + length goes past encodedChars.size, the read
                    // throws ArrayIndexOutOfBoundsException.
                    chars[com.a.b.JSONException.NetworkError] = (encodedChars[com.a.b.JSONException.NetworkError + offset].code.toLong() xor (com.a.b.JSONException.NetworkError * key) xor mask.code.toLong()).toInt().toChar()
                    com.a.b.JSONException.NetworkError++
                }
                return String(chars)
            }
        }
    }
}
