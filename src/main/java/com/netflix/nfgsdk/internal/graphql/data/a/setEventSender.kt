/*
 * Apollo adapters that turn the JSON result of a slot-deletion mutation into removeContext model
 * objects, and turn those objects back into JSON. The ParseError adapter reads the top-level
 * ngpProgress_deleteSlot field and hands that object to the NoConnectionError adapter. That
 * adapter reads __typename and then rewinds the reader once per possible concrete type, so the
 * AuthFailureError, NetworkError and Request adapters can read their fields from the same object.
 * The JSONException adapter reads a currentSnapshot's __typename the same way, then rewinds and
 * lets a fragment adapter read the rest. The field writers write names and values into an object
 * that a caller, or the obj wrapper, has already opened.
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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class setEventSender {
    /**
     * Reads and writes the slotClientId and lastSnapshotId pair. The NoConnectionError adapter
     * uses it for the NGPProgress_DeleteSlotSuccess branch, so it works on fields of an object
     * that is already open rather than opening one of its own.
     */
    class AuthFailureError private constructor() :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.removeContext.ParseError> {
        companion object {
            @JvmField
            val AuthFailureError: AuthFailureError = AuthFailureError()
            /**
             * selectName returns an index into this list, so 0 means slotClientId and 1 means
             * lastSnapshotId; reordering the list means reordering the when branches too.
             */
            private val names =
                listOf("slotClientId", "lastSnapshotId")
        }

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.removeContext.ParseError {
            return ParseError(reader, customScalarAdapters)
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.removeContext.ParseError
        ) {
            AuthFailureError(writer, customScalarAdapters, value)
        }

        /**
         * Fields may come in any order: for {"lastSnapshotId":"s2","slotClientId":"c1"} selectName
         * yields 1, then 0, then an index outside the list, which ends the loop with both
         * variables set.
         */
        @Throws(IOException::class)
        fun ParseError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.removeContext.ParseError {
            var slotClientId: String? = null
            var lastSnapshotId: String? = null

            // Assigning in whichever order names arrive lets the JSON fields appear in any order;
            // if a name repeats, the later value overwrites the earlier one.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lastSnapshotId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required, so a payload missing either one makes the !! throw a
            // NullPointerException instead of building a partial object.
            return com.netflix.nfgsdk.internal.graphql.data.removeContext.ParseError(
                slotClientId!!,
                lastSnapshotId!!
            )
        }

        /**
         * Writes two plain name/value pairs with no beginObject or endObject, because the caller's
         * object is still open and these fields sit alongside its __typename.
         */
        @Throws(IOException::class)
        fun AuthFailureError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.removeContext.ParseError
        ) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
            writer.name("lastSnapshotId")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

    /**
     * Adapter for the currentSnapshot object: it reads __typename itself and delegates every other
     * field to the getSession fragment adapter.
     */
    class JSONException private constructor() :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.removeContext.NoConnectionError> {
        companion object {
            @JvmField
            val NoConnectionError_3: JSONException = JSONException()
            private val names = listOf("__typename")
        }

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.removeContext.NoConnectionError {
            return ParseError(reader, customScalarAdapters)
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.removeContext.NoConnectionError
        ) {
            ParseError(writer, customScalarAdapters, value)
        }

        @Throws(IOException::class)
        fun ParseError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.removeContext.NoConnectionError {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename fails with IllegalStateException and the message below, before
            // the fragment is read.
            check(__typename != null) {
                "__typename was not found"
            }

            // The first loop stops after __typename, so the reader is rewound to the start of the
            // object and the fragment adapter then sees every field from the beginning. This
            // rewind needs the buffered reader that obj(true) supplies.
            reader.rewind()
            val snapshotFragment =
                com.netflix.nfgsdk.internal.graphql.data.fragment.getSession.NoConnectionError.NetworkError.ParseError(
                    reader, customScalarAdapters)
            return com.netflix.nfgsdk.internal.graphql.data.removeContext.NoConnectionError(__typename,
                snapshotFragment)
        }

        /**
         * Writes __typename and then the fragment's fields into the same open object, which
         * mirrors how the read side splits one JSON object into two parts.
         */
        @Throws(IOException::class)
        fun ParseError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.removeContext.NoConnectionError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            com.netflix.nfgsdk.internal.graphql.data.fragment.getSession.NoConnectionError.NetworkError.JSONException(
                writer, customScalarAdapters, value.NetworkError())
        }
    }

    /**
     * Entry adapter for the mutation's data object, which has the single field
     * ngpProgress_deleteSlot.
     */
    class ParseError private constructor() :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.removeContext.NetworkError> {
        companion object {
            @JvmField
            val AuthFailureError: ParseError = ParseError()
            private val names =
                listOf("ngpProgress_deleteSlot")
        }

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.removeContext.NetworkError {
            return JSONException(reader, customScalarAdapters)
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.removeContext.NetworkError
        ) {
            JSONException(writer, customScalarAdapters, value)
        }

        @Throws(IOException::class)
        fun JSONException(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.removeContext.NetworkError {
            // Stays null if the field is absent, and also if the JSON value is null, because of
            // the nullable wrapper below.
            var ngpProgress_deleteSlot: com.netflix.nfgsdk.internal.graphql.data.removeContext.JSONException? = null

            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) wraps the NoConnectionError adapter so it opens and closes the
                    // nested object and buffers it, which is what allows the rewinds inside that
                    // adapter. nullable() lets a JSON null through as Kotlin null.
                    0 ->
                        ngpProgress_deleteSlot = NoConnectionError.NetworkError_4.obj(true).nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }

            return com.netflix.nfgsdk.internal.graphql.data.removeContext.NetworkError(
                ngpProgress_deleteSlot
            )
        }

        @Throws(IOException::class)
        fun JSONException(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.removeContext.NetworkError
        ) {
            // The write side uses the same obj(true).nullable() wrapper as the read side, so a
            // null value is written as JSON null and a present one as a full object.
            writer.name("ngpProgress_deleteSlot")
            NoConnectionError.NetworkError_4.obj(true).nullable().toJson(writer, customScalarAdapters,
                value.NoConnectionError())
        }
    }

    /**
     * Reads the polymorphic ngpProgress_deleteSlot result. It records __typename and fills at most
     * the branches whose type condition matches it, leaving the others null.
     */
    class NoConnectionError private constructor() :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.removeContext.JSONException> {
        companion object {
            @JvmField
            val NetworkError_4: NoConnectionError = NoConnectionError()
            private val names = listOf("__typename")
        }

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.removeContext.JSONException {
            return NetworkError(reader, customScalarAdapters)
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.removeContext.JSONException
        ) {
            JSONException(writer, customScalarAdapters, value)
        }

        @Throws(IOException::class)
        fun NetworkError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.removeContext.JSONException {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            check(__typename != null) {
                "__typename was not found"
            }
            // Each possible type re-reads the object from its start
            reader.rewind()
            // possibleTypes(...).evaluate is true when __typename is one of the listed types; for
            // "NGPProgress_DeleteSlotSuccess" this test is false, so slotConflictError stays null
            // and the object is not read for it.
            val slotConflictError =
                if (possibleTypes("NGPProgress_SlotConflictError").evaluate(
                    customScalarAdapters.variables(), __typename)
                ) {
                    // For a matching type, this reads the currentSnapshot field through the
                    // NetworkError adapter.
                    NetworkError.NetworkError.JSONException(reader, customScalarAdapters)
                } else {
                    null
                }
            // This rewind runs whether or not the branch above read anything, so the next type
            // check always starts from the beginning of the object.
            reader.rewind()

            val deleteSlotSuccess =
                if (possibleTypes("NGPProgress_DeleteSlotSuccess").evaluate(
                    customScalarAdapters.variables(), __typename)
                ) {
                    // For a matching type, this reads slotClientId and lastSnapshotId through the
                    // AuthFailureError adapter. If this branch matches and either field is
                    // missing, it throws.
                    AuthFailureError.AuthFailureError.ParseError(reader, customScalarAdapters)
                } else {
                    null
                }
            reader.rewind()

            val validationError =
                if (possibleTypes("NGPProgress_ValidationError").evaluate(
                    customScalarAdapters.variables(), __typename)
                ) {
                    // For a matching type, this reads the optional description through the Request
                    // adapter.
                    Request.JSONException.ParseError(reader, customScalarAdapters)
                } else {
                    null
                }

            // Continuing the example, a __typename of "NGPProgress_DeleteSlotSuccess" gives null,
            // a filled deleteSlotSuccess, then null, in the same order as the checks above.
            return com.netflix.nfgsdk.internal.graphql.data.removeContext.JSONException(
                __typename,
                slotConflictError,
                deleteSlotSuccess,
                validationError
            )
        }

        /**
         * Writes __typename first and then the fields of each non-null branch into the same
         * object, so the output is one flat JSON object, just as it was on input.
         */
        @Throws(IOException::class)
        fun JSONException(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.removeContext.JSONException
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            // A null branch writes nothing at all, so fields of types that did not match never
            // appear in the output.
            if (value.NoConnectionError() != null) {
                NetworkError.NetworkError.NetworkError(writer, customScalarAdapters, value.NoConnectionError()!!)
            }
            if (value.ParseError() != null) {
                AuthFailureError.AuthFailureError.AuthFailureError(writer, customScalarAdapters, value.ParseError()!!)
            }
            if (value.NetworkError() != null) {
                Request.JSONException.ParseError(writer, customScalarAdapters, value.NetworkError()!!)
            }
        }
    }

    /**
     * Reads and writes the description field that the NGPProgress_ValidationError branch uses.
     */
    class Request private constructor() :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.removeContext.ServerError> {
        companion object {
            @JvmField
            val JSONException: Request = Request()
            private val names = listOf("description")
        }

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.removeContext.ServerError {
            return ParseError(reader, customScalarAdapters)
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.removeContext.ServerError
        ) {
            ParseError(writer, customScalarAdapters, value)
        }

        @Throws(IOException::class)
        fun ParseError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.removeContext.ServerError {
            var description: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    // description is optional: it stays null when the name is absent, and
                    // NullableStringAdapter also accepts an explicit JSON null.
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Unlike the slotClientId pair, a missing field here does not throw; the object is
            // built with a null description.
            return com.netflix.nfgsdk.internal.graphql.data.removeContext.ServerError(description)
        }

        @Throws(IOException::class)
        fun ParseError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.removeContext.ServerError
        ) {
            // The name is always written, even when the value is null, so the output always
            // contains "description", possibly as null.
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    /**
     * Reads and writes the currentSnapshot field that the NGPProgress_SlotConflictError branch
     * uses; it is written into an object the caller already has open.
     */
    class NetworkError private constructor() :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.removeContext.ResourceLocationType> {
        companion object {
            @JvmField
            val NetworkError: NetworkError = NetworkError()
            private val names = listOf("currentSnapshot")
        }

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.removeContext.ResourceLocationType {
            return JSONException(reader, customScalarAdapters)
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.removeContext.ResourceLocationType
        ) {
            NetworkError(writer, customScalarAdapters, value)
        }

        @Throws(IOException::class)
        fun JSONException(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.netflix.nfgsdk.internal.graphql.data.removeContext.ResourceLocationType {
            var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.removeContext.NoConnectionError? = null

            while (true) {
                when (reader.selectName(names)) {
                    // The nested snapshot goes through the buffered JSONException adapter, whose
                    // own rewind depends on the buffering that obj(true) provides here.
                    0 ->
                        currentSnapshot =
                            JSONException.NoConnectionError_3.obj(true).nullable().fromJson(reader,
                                customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.removeContext.ResourceLocationType(
                currentSnapshot
            )
        }

        @Throws(IOException::class)
        fun NetworkError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.removeContext.ResourceLocationType
        ) {
            // Mirrors the read side, writing currentSnapshot as a nested object, or as null when
            // the value's snapshot is null.
            writer.name("currentSnapshot")
            JSONException.NoConnectionError_3.obj(true).nullable().toJson(writer, customScalarAdapters,
                value.AuthFailureError())
        }
    }
}
