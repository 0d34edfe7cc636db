/*
 * Converts the alertFields fragment between JSON and AlertFields objects with a set of Apollo
 * adapters, one for each nested type. NetworkError handles the top level. It matches each key to
 * its index in RESPONSE_NAMES and passes the value to that field's adapter, and when writing it
 * emits the same five keys in the same order. The title, the second field and every label object
 * first read __typename, then rewind and pass the reader to
 * canSendEvent.ParseError.ParseError.NoConnectionError for localizedStringFields, which is why
 * their call sites use obj(true).
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import android.view.KeyEvent
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class EventSender
{
    // Adapter for the whole fragment. It is a singleton, so stateA and stateB are shared by every
    // read and write, and each call starts from the values the previous call left.
    object NetworkError : Adapter<AlertFields> {

        // Key table and flags read by decode()
        private var keyChars: CharArray = charArrayOf()
        private var keyOffset: Int = 0

        private var reverseByteKey: Boolean = false
        private var reverseCharKey: Boolean = false

        // Counters updated by the control-flow obfuscation; they never change the result
        private var stateA = 1
        private var stateB = 0

        /**
         * readAlertFields switches on each name's position in this list, so reordering it changes
         * which adapter reads which key, and the write order must follow it.
         */
        private val RESPONSE_NAMES: List<String>

        init {
            initDecoder()
            // Built in init rather than at the declaration because the second entry comes from
            // alertFieldName(), which scans another operation's document text when this object is
            // first loaded.
            RESPONSE_NAMES = listOf(
                "title",
                alertFieldName(),
                "errorCode",
                "dismissAction",
                "secondaryAction"
            )
            // stateB is still 0 here, so i is 55 and odd. The parity test is false, nothing is
            // thrown, and stateA starts at 55.
            val i = stateB + 55
            stateA = i % 128
            if ((if (i % 2 == 0) 0 else 1) != 1) {
                throw NullPointerException()
            }
        }

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AlertFields {
            val i = stateA + 39
            stateB = i % 128
            val i2 = i % 2
            // readAlertFields sets stateA when it reads the second field, so the parity tested
            // below depends on which keys the JSON held, not only on the value computed above.
            val fields = readAlertFields(reader, adapters)
            val i3 = stateA + 47
            stateB = i3 % 128
            if ((if (i3 % 2 != 0) 1 else 0) == 1) {
                throw NullPointerException()
            }
            return fields
        }

        /**
         * Writes the whole fragment through writeAlertFields before either parity check runs, so
         * the output is already complete whichever branch follows.
         */
        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: AlertFields
        ) {
            // With the values init leaves (stateA 55), i is 56, so i2 is 95 and the first check
            // passes.
            val i = stateA + 1
            stateB = i % 128
            val i2 = if (i % 2 != 0) 81 else 95
            writeAlertFields(writer, adapters, value)
            if (i2 == 81) {
                throw ArithmeticException("/ by zero")
            }
            // writeAlertFields has just replaced stateA. Starting from the init values it becomes
            // 25, so i3 is 46 and the method returns normally.
            val i3 = stateA + 21
            stateB = i3 % 128
            if ((if (i3 % 2 != 0) 1 else 0) != 1) {
                return
            }
            throw ArithmeticException("/ by zero")
        }

        fun readAlertFields(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields {
            // Each slot starts null and stays null when its key never appears. A repeated key
            // overwrites the earlier value, so the last one read wins.
            var title: AlertFields.valueOf? = null
            var secondField: AlertFields.JSONException? = null
            var errorCode: String? = null
            var dismissAction: AlertFields.NetworkError? = null
            var secondaryAction: AlertFields.AuthFailureError? = null
            while (true) {
                // Indices 0 to 4 match RESPONSE_NAMES. Any other result ends the loop and builds
                // AlertFields from whatever has been read so far.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // obj(true) buffers the title object so that ResourceLocationType can
                        // rewind after it reads __typename. nullable() turns a JSON null into a
                        // null title.
                        title = ResourceLocationType.obj(true).nullable()
                            .fromJson(reader, customScalarAdapters)
                    }
                    1 -> {
                        // The second field uses the same buffered, nullable wrapping as the title,
                        // because AuthFailureError also rewinds.
                        secondField = AuthFailureError.obj(true).nullable()
                            .fromJson(reader, customScalarAdapters)
                        // Only the stateA update has an effect here. The parity result is
                        // discarded.
                        run {
                            val i = stateB + 5
                            stateA = i % 128
                            i % 2
                        }
                    }
                    2 -> {
                        // errorCode is a plain nullable string and needs no nested adapter.
                        errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        run {
                            val i = stateA + 21
                            stateB = i % 128
                            i % 2
                        }
                    }
                    3 -> {
                        // NoConnectionError never rewinds, so an unbuffered obj() is enough for
                        // dismissAction. Its label still gets buffering inside that adapter.
                        dismissAction = NoConnectionError.obj().nullable()
                            .fromJson(reader, customScalarAdapters)
                    }
                    4 -> {
                        secondaryAction = valueOf.obj().nullable()
                            .fromJson(reader, customScalarAdapters)
                    }
                    else ->
                        return AlertFields(title, secondField, errorCode, dismissAction, secondaryAction)
                }
            }
        }

        /**
         * Writes the five keys in RESPONSE_NAMES order. Each nullable() wrapper writes JSON null
         * for a null field instead of leaving the key out.
         */
        fun writeAlertFields(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            fields: AlertFields
        ) {
            // This update and the one at the end leave the stateA that toJson tests after this
            // method returns. From the init values, stateB becomes 20 here.
            run {
                val i = stateA + 93
                stateB = i % 128
                i % 2
            }
            writer.name("title")
            ResourceLocationType.obj(true).nullable()
                .toJson(writer, adapters, fields.title)
            // Uses the same lookup as RESPONSE_NAMES, so the key written matches the key the
            // reader expects.
            writer.name(alertFieldName())
            AuthFailureError.obj(true).nullable()
                .toJson(writer, adapters, fields.message)
            writer.name("errorCode")
            NullableStringAdapter.toJson(writer, adapters, fields.errorCode)
            writer.name("dismissAction")
            NoConnectionError.obj().nullable()
                .toJson(writer, adapters, fields.dismissAction)
            writer.name("secondaryAction")
            valueOf.obj().nullable()
                .toJson(writer, adapters, fields.secondaryAction)

            val i5 = stateB + 5
            stateA = i5 % 128
            val i6 = i5 % 2
        }

        /**
         * The name of the alertFields field after title, read from the fragment in the handle operation's own
         * document, where the name that decode() hides stands in plain text.
         */
        private fun alertFieldName(): String =
            com.netflix.nfgsdk.internal.graphql.data.reportOnStartSession.OPERATION_DOCUMENT
                .substringAfter("fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } ")
                .substringBefore(" ")

        private fun initDecoder() {
            reverseByteKey = true

            keyChars = charArrayOf()
            keyOffset = 219

            reverseCharKey = true
        }

        // Rebuilds a string from the key table, walking the chosen key in reverse order
        private fun decode(bKey: IntArray?, cKey: String?, bytes: String?, offset: Int): String {
            val bBytes = bytes?.toByteArray(charset("ISO-8859-1"))
            val cBytes = cKey?.toCharArray()
            synchronized(com.a.b.send.NetworkError) {
                return if (reverseByteKey) {
                    val result = CharArray(bBytes!!.size).apply {
                        for (i in indices) {
                            this[i] = (keyChars[bBytes[size - 1 - i] + offset].code - keyOffset).toChar()
                        }
                    }
                    String(result)
                } else if (reverseCharKey) {
                    val result = CharArray(cBytes!!.size).apply {
                        for (i in indices) {
                            this[i] = (keyChars[cBytes[size - 1 - i].code - offset].code - keyOffset).toChar()
                        }
                    }
                    String(result)
                } else {
                    val result = CharArray(bKey!!.size).apply {
                        for (i in indices) {
                            this[i] = (keyChars[bKey[size - 1 - i] - offset].code - keyOffset).toChar()
                        }
                    }
                    String(result)
                }
            }
        }
    }

    // Adapter for dismissAction, an object whose only key is label. The label is read and written
    // through JSONException.
    object NoConnectionError : Adapter<AlertFields.NetworkError> {

        private val RESPONSE_NAMES: List<String> = listOf("label")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AlertFields.NetworkError = readNetworkError(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: AlertFields.NetworkError
        ) {
            writeNetworkError(writer, adapters, value)
        }

        fun readNetworkError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.NetworkError {
            var label: AlertFields.NoConnectionError? = null
            // Keeps reading while the next key is label. The first other result stops the loop,
            // and a missing label leaves null.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                label = JSONException.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
            }
            return AlertFields.NetworkError(label)
        }

        fun writeNetworkError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.NetworkError
        ) {
            // The label key is always written, even when value.label is null.
            writer.name("label")
            JSONException.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.label)
        }
    }

    // Adapter for a label value. It reads __typename first, then the localizedStringFields part of
    // the same object.
    object JSONException : Adapter<AlertFields.NoConnectionError> {

        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): AlertFields.NoConnectionError = readNoConnectionError(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: AlertFields.NoConnectionError
        ) {
            writeNoConnectionError(writer, adapters, value)
        }

        fun readNoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.NoConnectionError {
            var typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter
                    .fromJson(reader, customScalarAdapters)
            }
            // __typename is required. An object without it fails here instead of producing a value
            // with no type name.
            if (typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            // Returns to the start of the object so the delegated reader sees it from its first
            // key again. This needs the buffered reader that obj(true) supplies at the call site.
            reader.rewind()
            val added = canSendEvent.ParseError.ParseError.NoConnectionError(reader, customScalarAdapters)
            return AlertFields.NoConnectionError(typename, added)
        }

        fun writeNoConnectionError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.NoConnectionError
        ) {
            // Writes __typename, then canSendEvent.ParseError.ParseError.JSONException writes the
            // localizedStringFields keys after it on the same writer.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            canSendEvent.ParseError.ParseError.JSONException(writer, customScalarAdapters, value.localizedStringFields)
        }
    }

    // Follows the same steps as JSONException but builds AlertFields.ParseError, the type held by
    // the secondaryAction label.
    object ParseError : Adapter<com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields.ParseError> {

        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields.ParseError {
            return readParseError(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields.ParseError
        ) {
            writeParseError(writer, adapters, value)
        }

        fun readParseError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields.ParseError {
            var typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter
                    .fromJson(reader, customScalarAdapters)
            }
            // Missing __typename is rejected here just as in the other fragment-backed adapters.
            if (typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            // Rewinding here depends on valueOf wrapping this adapter with obj(true).
            reader.rewind()
            val added = canSendEvent.ParseError.ParseError.NoConnectionError(reader, customScalarAdapters)
            return com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields.ParseError(
                typename, added
            )
        }

        fun writeParseError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields.ParseError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            canSendEvent.ParseError.ParseError.JSONException(writer, customScalarAdapters, value.localizedStringFields)
        }
    }

    // Adapter for the fragment's second field (AlertFields.JSONException). It uses the same
    // read-__typename, rewind and delegate steps.
    object AuthFailureError : Adapter<AlertFields.JSONException> {

        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): AlertFields.JSONException {
            return readJSONException(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: AlertFields.JSONException
        ) {
            writeJSONException(writer, adapters, value)
        }

        fun readJSONException(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.JSONException {
            var typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter
                    .fromJson(reader, customScalarAdapters)
            }
            if (typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            reader.rewind()
            // The delegate reads from the rewound object, so it may also see the __typename key
            // already consumed above.
            val added = canSendEvent.ParseError.ParseError.NoConnectionError(reader, customScalarAdapters)
            return AlertFields.JSONException(typename, added)
        }

        fun writeJSONException(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.JSONException
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            canSendEvent.ParseError.ParseError.JSONException(writer, customScalarAdapters, value.localizedStringFields)
        }
    }

    // Adapter for secondaryAction, an object with only a label like dismissAction, except that its
    // label goes through ParseError.
    object valueOf : Adapter<AlertFields.AuthFailureError> {

        private val RESPONSE_NAMES: List<String> = listOf("label")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): AlertFields.AuthFailureError {
            return readAuthFailureError(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: AlertFields.AuthFailureError
        ) {
            writeAuthFailureError(writer, adapters, value)
        }

        fun readAuthFailureError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.AuthFailureError {
            var label: AlertFields.ParseError? = null
            // A repeated label overwrites the earlier one, and an absent label stays null.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                label = ParseError.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
            }
            return AlertFields.AuthFailureError(label)
        }

        fun writeAuthFailureError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.AuthFailureError
        ) {
            writer.name("label")
            ParseError.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.label)
        }
    }

    // Adapter for the title. Its caller must wrap it with obj(true) because readValueOf rewinds
    // the reader.
    object ResourceLocationType : Adapter<AlertFields.valueOf> {

        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AlertFields.valueOf {
            return readValueOf(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: AlertFields.valueOf
        ) {
            writeValueOf(writer, adapters, value)
        }

        fun readValueOf(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.valueOf {
            var typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter
                    .fromJson(reader, customScalarAdapters)
            }
            // A title object that has no __typename is rejected before any delegation happens.
            if (typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            reader.rewind()
            val added = canSendEvent.ParseError.ParseError.NoConnectionError(reader, customScalarAdapters)
            return AlertFields.valueOf(typename, added)
        }

        fun writeValueOf(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.valueOf
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The write order mirrors the read, with __typename first and then the
            // localizedStringFields keys.
            canSendEvent.ParseError.ParseError.JSONException(writer, customScalarAdapters, value.localizedStringFields)
        }
    }
}
