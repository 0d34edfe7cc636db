/*
 * Holds Apollo adapters that turn a JSON object with an ngpProgress_slot field into the init data
 * types and back, with one nested adapter for each level of that object. Reading starts at
 * NetworkError, which passes the nullable ngpProgress_slot to AuthFailureError. That adapter reads
 * __typename, rewinds, and gives the same object to JSONException for NGPProgress_Slot or to
 * ParseError for NGPProgress_ValidationError. JSONException reads slotClientId and a
 * currentSnapshot object through NoConnectionError, which hands the rest of that object to the
 * getSession fragment adapter. Writing follows the same chain, and each adapter is reached through
 * the one instance in its companion.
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
import java.io.IOException
import com.netflix.nfgsdk.internal.graphql.data.init.AuthFailureError as SnapshotData
import com.netflix.nfgsdk.internal.graphql.data.init.NetworkError as SlotResultData
import com.netflix.nfgsdk.internal.graphql.data.init.NoConnectionError as SlotData
import com.netflix.nfgsdk.internal.graphql.data.init.ParseError as ProgressSlotData
import com.netflix.nfgsdk.internal.graphql.data.init.Request as ValidationErrorData

/**
 * Only groups the adapters and holds no state. Each nested adapter's fromJson and toJson pass
 * straight to a named read and write method, and the other adapters here also call those methods
 * directly.
 */
class flushPriorityEvent {

    /**
     * Adapter for SnapshotData, the object under currentSnapshot. Its own code reads only
     * __typename and leaves every other field to the getSession fragment adapter.
     */
    class NoConnectionError private constructor() : Adapter<SnapshotData> {

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnapshotData {
            return this.NetworkError(reader, customScalarAdapters)
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnapshotData) {
            this.NoConnectionError(writer, customScalarAdapters, value)
        }

        @Throws(IOException::class)
        fun NetworkError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SnapshotData {
            // The loop keeps the last __typename it read. It stops as soon as selectName returns
            // anything other than the index of a listed name.
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A null typename means the object had no __typename, so this throws
            // IllegalStateException instead of building a partial value.
            check(typename != null) {
                "__typename was not found"
            }
            // Rewinding puts the reader back at the object's first field, so the fragment adapter
            // sees every field, including __typename. This depends on the buffered reader that
            // obj(true) supplies when JSONException calls this adapter.
            reader.rewind()
            val ngpProgressErrors = com.netflix.nfgsdk.internal.graphql.data.fragment.getSession.NoConnectionError.NetworkError.ParseError(reader, customScalarAdapters)

            return SnapshotData(typename, ngpProgressErrors)
        }

        @Throws(IOException::class)
        fun NoConnectionError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SnapshotData
        ) {
            // Writes __typename and then lets the fragment adapter add its fields to the same open
            // object. No nested object is started here, so the caller must already have begun the
            // enclosing object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            com.netflix.nfgsdk.internal.graphql.data.fragment.getSession.NoConnectionError.NetworkError.JSONException(writer, customScalarAdapters, value.AuthFailureError())
        }

        companion object {
            /**
             * The single shared instance. The private constructor makes this the only way other
             * adapters reach this one.
             */
            @JvmField
            val NetworkError = NoConnectionError()

            private val RESPONSE_NAMES = listOf(
                "__typename"
            )
        }
    }

    /**
     * Adapter for ProgressSlotData, whose only field is the optional ngpProgress_slot object.
     */
    class NetworkError private constructor() : Adapter<ProgressSlotData> {

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlotData {
            return this.AuthFailureError(reader, customScalarAdapters)
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgressSlotData) {
            this.NetworkError(writer, customScalarAdapters, value)
        }

        @Throws(IOException::class)
        fun AuthFailureError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ProgressSlotData {
            var ngpProgressSlot: SlotResultData? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // For a JSON null, nullable() returns null without calling the inner adapter.
                    // obj(true) buffers the object so AuthFailureError can rewind while reading
                    // it. If the field is absent, ngpProgressSlot also stays null.
                    0 -> ngpProgressSlot = flushPriorityEvent.AuthFailureError.AuthFailureError.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProgressSlotData(
                ngpProgressSlot
            )
        }

        @Throws(IOException::class)
        fun NetworkError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ProgressSlotData
        ) {
            writer.name("ngpProgress_slot")
            // Always writes the ngpProgress_slot name, so a null value comes out as an explicit
            // JSON null.
            flushPriorityEvent.AuthFailureError.AuthFailureError.obj(true).nullable().toJson(writer, customScalarAdapters, value.ParseError())
        }

        companion object {
            @JvmField
            val NoConnectionError = NetworkError()

            private val RESPONSE_NAMES = listOf(
                "ngpProgress_slot"
            )
        }
    }

    /**
     * Adapter for SlotResultData, which carries the typename plus one variant field for each
     * possible type. Each variant field stays null unless __typename matches that type.
     */
    class AuthFailureError private constructor() : Adapter<SlotResultData> {

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotResultData {
            return this.ParseError(reader, customScalarAdapters)
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlotResultData) {
            this.AuthFailureError(writer, customScalarAdapters, value)
        }

        @Throws(IOException::class)
        fun ParseError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SlotResultData {
            // Both variant fields start null. They stay null when __typename names neither
            // NGPProgress_Slot nor NGPProgress_ValidationError.
            var typename: String? = null
            var slot: SlotData? = null
            var validationError: ValidationErrorData? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            check(typename != null) {
                "__typename was not found"
            }
            // Each matching possible type reads its fields from the start of the object.
            reader.rewind()
            // For example, with __typename NGPProgress_Slot this branch reads slotClientId and
            // currentSnapshot through JSONException. The next test then fails, and the result is
            // SlotResultData("NGPProgress_Slot", slot, null).
            if (possibleTypes("NGPProgress_Slot").evaluate(customScalarAdapters.variables(), typename)) {
                slot = flushPriorityEvent.JSONException.NetworkError.AuthFailureError(reader, customScalarAdapters)
            }
            // The second rewind is needed because the first branch may have consumed the object's
            // fields. Without it, the ParseError read would start past them.
            reader.rewind()
            if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.variables(), typename)) {
                validationError = flushPriorityEvent.ParseError.NoConnectionError.ParseError(reader, customScalarAdapters)
            }
            return SlotResultData(typename, slot, validationError)
        }

        @Throws(IOException::class)
        fun AuthFailureError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SlotResultData
        ) {
            // Writes __typename and then the fields of whichever variant is present, straight into
            // the same object. A value with both variants null therefore produces only __typename.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            val slot = value.NoConnectionError()
            if (slot != null) {
                flushPriorityEvent.JSONException.NetworkError.NetworkError(writer, customScalarAdapters, slot)
            }
            val validationError = value.AuthFailureError()
            if (validationError != null) {
                flushPriorityEvent.ParseError.NoConnectionError.NetworkError(writer, customScalarAdapters, validationError)
            }
        }

        companion object {
            @JvmField
            val AuthFailureError = AuthFailureError()

            private val RESPONSE_NAMES = listOf(
                "__typename"
            )
        }
    }

    /**
     * Adapter for SlotData, the NGPProgress_Slot variant. It reads and writes its fields inside
     * the object the caller has already opened.
     */
    class JSONException private constructor() : Adapter<SlotData> {

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlotData {
            return this.AuthFailureError(reader, customScalarAdapters)
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlotData) {
            this.NetworkError(writer, customScalarAdapters, value)
        }

        @Throws(IOException::class)
        fun AuthFailureError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SlotData {
            var slotClientId: kotlin.String? = null
            var currentSnapshot: SnapshotData? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // currentSnapshot is a nested object, so obj(true) opens it, buffers it for
                    // the rewind inside NoConnectionError, and closes it.
                    1 -> currentSnapshot = flushPriorityEvent.NoConnectionError.NetworkError.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required. If either name was missing from the object, the !! throws
            // NullPointerException instead of returning a SlotData.
            return SlotData(
                slotClientId!!,
                currentSnapshot!!
            )
        }

        @Throws(IOException::class)
        fun NetworkError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SlotData
        ) {
            // Writes the two getters under the same names the reader lists, so output read back
            // here maps each value to the same field.
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
            writer.name("currentSnapshot")
            flushPriorityEvent.NoConnectionError.NetworkError.obj(true).toJson(writer, customScalarAdapters, value.AuthFailureError())
        }

        companion object {
            @JvmField
            val NetworkError = JSONException()

            private val RESPONSE_NAMES = listOf(
                "slotClientId",
                "currentSnapshot"
            )
        }
    }

    /**
     * Adapter for ValidationErrorData, the NGPProgress_ValidationError variant, which has a single
     * optional description.
     */
    class ParseError private constructor() : Adapter<ValidationErrorData> {

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidationErrorData {
            return this.ParseError(reader, customScalarAdapters)
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValidationErrorData) {
            this.NetworkError(writer, customScalarAdapters, value)
        }

        @Throws(IOException::class)
        fun ParseError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ValidationErrorData {
            var description: kotlin.String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableStringAdapter accepts a JSON null, and a missing description also
                    // leaves the field null. Neither case stops the read.
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ValidationErrorData(
                description
            )
        }

        @Throws(IOException::class)
        fun NetworkError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ValidationErrorData
        ) {
            writer.name("description")
            // Always writes the description name, so a null value is written as an explicit JSON
            // null.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
        }

        companion object {
            @JvmField
            val NoConnectionError = ParseError()

            private val RESPONSE_NAMES = listOf(
                "description"
            )
        }
    }
}
