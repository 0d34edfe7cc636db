/*
 * Apollo adapters that turn the JSON response of an achievement mark-as-read mutation into
 * ExtLogger model objects and write those objects back to JSON. JSONException reads the top-level
 * list, and AuthFailureError reads each element. AuthFailureError first reads `__typename`, then
 * rewinds and passes the same object to NetworkError, NoConnectionError or ParseError for each
 * fragment type that the name matches. ParseError and NoConnectionError take their second field
 * name from documentField, which splits the operation's document text when those objects are first
 * initialised. The element reader must be buffered, or the rewinds in AuthFailureError cannot
 * replay the object.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.ExtLogger
import kotlin.math.sign
import com.a.b.NoConnectionError as BlockCipher
import com.a.b.ServerError as XorCipher

object handleExclusiveSession {
    /**
     * Adapter for the root data object, which holds the single list field.
     */
    object JSONException : Adapter<ExtLogger.NetworkError> {
        private val RESPONSE_NAMES = listOf("ngpAchievement_unlockedMarkAsRead")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.NetworkError {
            var unlockedMarkAsRead: List<ExtLogger.AuthFailureError>? = null
            while (true) {
                // Field names not in RESPONSE_NAMES are skipped, and any result other than 0 ends
                // the object. A response without the list field then fails at the `!!` with a
                // NullPointerException.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // `obj(true)` buffers each array element, so that AuthFailureError can call
                    // `reader.rewind()` on it.
                    0 -> unlockedMarkAsRead = AuthFailureError.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> return ExtLogger.NetworkError(unlockedMarkAsRead!!)
                }
            }
        }

        /**
         * Only the name and value are written. Opening and closing the enclosing object is left to
         * whichever adapter wraps this one.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.NetworkError) {
            writer.name("ngpAchievement_unlockedMarkAsRead")
            AuthFailureError.obj(true).list().toJson(writer, customScalarAdapters, value.ngpAchievement_unlockedMarkAsRead)
        }
    }

    object AuthFailureError : Adapter<ExtLogger.AuthFailureError> {
        private val RESPONSE_NAMES = listOf("__typename")

        /**
         * Works in two passes. The first pass only finds `__typename`, and each later pass rewinds
         * and reads the whole object again as one fragment type.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.AuthFailureError {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // `__typename` is required, because every fragment check below depends on it.
            val typenameValue: String = typename ?: throw IllegalStateException("__typename was not found")
            // Rewinding puts the reader back at the start of the buffered object, so the fragment
            // adapter sees every field, including ones read before `__typename`.
            reader.rewind()
            var markAsReadSuccess: ExtLogger.ParseError? = null
            // The check is true only when the typename is in the given set. For example, typename
            // "NGPAchievement_AchievementLockedError" fails this check and the next one, so only
            // achievementLockedError is set and the other two stay null.
            if (possibleTypes("NGPAchievement_MarkAsReadSuccess").evaluate(customScalarAdapters.variables(), typenameValue)) {
                markAsReadSuccess = NetworkError.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            var unknownAchievementError: ExtLogger.Request? = null
            if (possibleTypes("NGPAchievement_UnknownAchievementError").evaluate(customScalarAdapters.variables(), typenameValue)) {
                unknownAchievementError = NoConnectionError.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            var achievementLockedError: ExtLogger.JSONException? = null
            if (possibleTypes("NGPAchievement_AchievementLockedError").evaluate(customScalarAdapters.variables(), typenameValue)) {
                achievementLockedError = ParseError.fromJson(reader, customScalarAdapters)
            }
            return ExtLogger.AuthFailureError(typenameValue, markAsReadSuccess, unknownAchievementError, achievementLockedError)
        }

        /**
         * `__typename` is written first, then the fields of each non-null fragment into the same
         * object. A value carrying more than one fragment therefore writes all of their fields
         * side by side.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNGPAchievement_MarkAsReadSuccess != null) {
                NetworkError.toJson(writer, customScalarAdapters, value.onNGPAchievement_MarkAsReadSuccess)
            }
            if (value.onNGPAchievement_UnknownAchievementError != null) {
                NoConnectionError.toJson(writer, customScalarAdapters, value.onNGPAchievement_UnknownAchievementError)
            }
            if (value.onNGPAchievement_AchievementLockedError != null) {
                ParseError.toJson(writer, customScalarAdapters, value.onNGPAchievement_AchievementLockedError)
            }
        }
    }

    /**
     * Adapter for the fields of the locked-achievement fragment.
     */
    object ParseError : Adapter<ExtLogger.JSONException> {
        private const val NAME_KEY = 2767339648054850192L
        /**
         * The second name comes from documentField when this object is initialised, so it follows
         * the document text rather than a literal.
         */
        private val RESPONSE_NAMES = listOf("achievementName", documentField("NGPAchievement_AchievementLockedError", 1))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.JSONException {
            var achievementName: String? = null
            var secondField: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Only this second field may be null. A missing achievementName throws at the
                    // `!!` when the object ends.
                    1 -> secondField = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return ExtLogger.JSONException(achievementName!!, secondField)
                }
            }
        }

        /**
         * Both names are written in the same order that fromJson reads them, with the second one
         * again taken from the document.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.JSONException) {
            writer.name("achievementName")
            StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
            writer.name(documentField("NGPAchievement_AchievementLockedError", 1))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }

        // Decodes an obfuscated response field name.
        private fun decodeName(encoded: String?, modifier: Int): String {
            // A null `encoded` is passed through as a null array.
            val chars = encoded?.toCharArray()
            // The loop index and offset live in shared fields of XorCipher, so the lock keeps two
            // callers from stepping on each other's counters.
            return synchronized(XorCipher.ParseError) {
                val decoded = XorCipher.NoConnectionError(NAME_KEY, chars, modifier)
                XorCipher.AuthFailureError = 4
                // Work starts at index 4. The first four chars are only read as key material and
                // are cut off by the final String.
                while (XorCipher.AuthFailureError < decoded.size) {
                    XorCipher.NetworkError = XorCipher.AuthFailureError - 4
                    // Each char is XORed with one of the first four chars (index mod 4) and with
                    // its offset times NAME_KEY, then cut to 16 bits. For example, index 5 uses
                    // decoded[1] and 1 * NAME_KEY.
                    decoded[XorCipher.AuthFailureError] = (decoded[XorCipher.AuthFailureError].code.toLong()
                            xor decoded[XorCipher.AuthFailureError % 4].code.toLong()
                            xor (XorCipher.NetworkError * NAME_KEY)).toInt().toChar()
                    XorCipher.AuthFailureError++
                }
                String(decoded, 4, decoded.size - 4)
            }
        }
    }

    /**
     * Adapter for the success fragment, whose three fields are all required.
     */
    object NetworkError : Adapter<ExtLogger.ParseError> {
        private val RESPONSE_NAMES = listOf("achievementName", "idempotentKey", "readAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.ParseError {
            var achievementName: String? = null
            var idempotentKey: String? = null
            var readAt: Any? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> idempotentKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    // AnyAdapter keeps readAt as whatever JSON value arrives (string, number, map
                    // or list) instead of parsing it into a date type.
                    2 -> readAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> return ExtLogger.ParseError(achievementName!!, idempotentKey!!, readAt!!)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.ParseError) {
            writer.name("achievementName")
            StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
            writer.name("idempotentKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
            writer.name("readAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.readAt)
        }
    }

    /**
     * Adapter for the unknown-achievement fragment, which has the same shape as ParseError but its
     * own type condition.
     */
    object NoConnectionError : Adapter<ExtLogger.Request> {
        private val blockKey = intArrayOf()
        private val RESPONSE_NAMES = listOf("achievementName", documentField("NGPAchievement_UnknownAchievementError", 1))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.Request {
            var achievementName: String? = null
            var secondField: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> secondField = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return ExtLogger.Request(achievementName!!, secondField)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.Request) {
            writer.name("achievementName")
            StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
            val elapsedCpuTime = Process.getElapsedCpuTime()
            // The field name is resolved from the document on every call.
            writer.name(documentField("NGPAchievement_UnknownAchievementError", 1))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }

        // Decodes an obfuscated response field name, two ints per block of four chars.
        private fun decodeName(encoded: IntArray, length: Int): String {
            // The loop index and both 32-bit halves are shared fields of BlockCipher, so the whole
            // decode runs under its lock.
            return synchronized(BlockCipher.ParseError_3) {
                val block = CharArray(4)
                // Each int yields two chars, so six ints give a 12-char buffer, and the String is
                // cut to `length` at the end.
                val decoded = CharArray(encoded.size shl 1)
                // Rounds use a per-call copy, so whatever `BlockCipher.JSONException(keyCopy)`
                // does to the array never reaches blockKey.
                val keyCopy = blockKey.clone()
                BlockCipher.AuthFailureError = 0
                while (BlockCipher.AuthFailureError < encoded.size) {
                    // Each int is split into its high and low 16 bits, because `toChar()` keeps
                    // only the low 16 bits.
                    block[0] = (encoded[BlockCipher.AuthFailureError] shr 16).toChar()
                    block[1] = encoded[BlockCipher.AuthFailureError].toChar()
                    block[2] = (encoded[BlockCipher.AuthFailureError + 1] shr 16).toChar()
                    block[3] = encoded[BlockCipher.AuthFailureError + 1].toChar()
                    // The four chars are joined back into two 32-bit halves, the left one from
                    // ints i and the right one from i + 1.
                    BlockCipher.JSONException = (block[0].code shl 16) + block[1].code
                    BlockCipher.NoConnectionError = (block[2].code shl 16) + block[3].code
                    BlockCipher.JSONException(keyCopy)
                    // There are sixteen rounds. Each round XORs the left half with a key word,
                    // mixes it into the right half through `BlockCipher.NoConnectionError`, and
                    // then swaps the halves.
                    for (round in 0 until 16) {
                        BlockCipher.JSONException = BlockCipher.JSONException xor keyCopy[round]
                        BlockCipher.NoConnectionError = BlockCipher.NoConnectionError(BlockCipher.JSONException) xor BlockCipher.NoConnectionError
                        val swap = BlockCipher.JSONException
                        BlockCipher.JSONException = BlockCipher.NoConnectionError
                        BlockCipher.NoConnectionError = swap
                    }
                    // The swap from the last round is undone before the two final key words at
                    // indexes 16 and 17 are applied.
                    val left = BlockCipher.JSONException
                    BlockCipher.JSONException = BlockCipher.NoConnectionError
                    BlockCipher.NoConnectionError = left
                    BlockCipher.NoConnectionError = left xor keyCopy[16]
                    BlockCipher.JSONException = BlockCipher.JSONException xor keyCopy[17]
                    // `ushr` is used so the sign bit of a negative half does not spread into the
                    // high char.
                    block[0] = (BlockCipher.JSONException ushr 16).toChar()
                    block[1] = BlockCipher.JSONException.toChar()
                    block[2] = (BlockCipher.NoConnectionError ushr 16).toChar()
                    block[3] = BlockCipher.NoConnectionError.toChar()
                    BlockCipher.JSONException(keyCopy)
                    // Block i is written to positions 2i to 2i+3. For example, i = 2 fills
                    // decoded[4] through decoded[7].
                    decoded[BlockCipher.AuthFailureError shl 1] = block[0]
                    decoded[(BlockCipher.AuthFailureError shl 1) + 1] = block[1]
                    decoded[(BlockCipher.AuthFailureError shl 1) + 2] = block[2]
                    decoded[(BlockCipher.AuthFailureError shl 1) + 3] = block[3]
                    // The index steps by two ints per block, so `encoded` must have an even length
                    // or the read at i + 1 overruns.
                    BlockCipher.AuthFailureError += 2
                }
                String(decoded, 0, length)
            }
        }
    }

    /**
     * The name of the field at [index] in the inline fragment on [typeCondition], read from the operation's own
     * document, where the names that the decoders above hide stand in plain text.
     */
    private fun documentField(typeCondition: String, index: Int): String =
        ExtLogger(emptyList()).document().substringAfter("... on $typeCondition { ").substringBefore(" }").split(" ")[index]
}
