/*
 * Converts the JSON of the operation's response, rooted at ngpLeaderboard_previousOccurrence, to
 * and from the AuthFailureError model types, and writes its leaderboardName variable.
 * PreviousOccurrenceAdapter hands the root object to ParseErrorAdapter. ParseErrorAdapter checks
 * __typename, rewinds, and for an NGPLeaderboard reads name and currentPlayerEntry through
 * NoConnectionErrorAdapter. EntryAdapter then rewinds the entry and passes it whole to the send
 * fragment code. obj(true) buffers each nested object so these rewinds can replay its fields, and
 * toJson follows the same path and field order.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.fragment.send

class AuthFailureAdapters {
    /**
     * A missing or JSON-null ngpLeaderboard_previousOccurrence leaves the result holding null
     * instead of failing, through nullable() and the null start value.
     */
    public object PreviousOccurrenceAdapter : Adapter<AuthFailureError.JSONException> {
        private val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                AuthFailureError.JSONException {
            var previousOccurrenceData: AuthFailureError.ParseError? = null
            // selectName returns 0 for the one listed field, and any other result ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> previousOccurrenceData =
                            ParseErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return AuthFailureError.JSONException(
                    previousOccurrenceData
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: AuthFailureError.JSONException
        ) {
            writer.name("ngpLeaderboard_previousOccurrence")
            ParseErrorAdapter.obj(true).nullable().toJson(writer,
                    customScalarAdapters, value.AuthFailureError())
        }
    }

    /**
     * Reads from the same object that ParseErrorAdapter has just rewound, so name and
     * currentPlayerEntry sit beside __typename in the JSON rather than in a child object.
     */
    public object NoConnectionErrorAdapter : Adapter<AuthFailureError.NoConnectionError> {
        private val RESPONSE_NAMES: List<String> = listOf("name", "currentPlayerEntry")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                AuthFailureError.NoConnectionError {
            var nameData: String? = null
            var currentPlayerEntryData: AuthFailureError.AuthFailureError_2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> nameData = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> currentPlayerEntryData =
                            EntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // name is required: if the loop never met it, the !! throws a NullPointerException,
            // while a missing currentPlayerEntry just gives null.
            return AuthFailureError.NoConnectionError(
                    nameData!!,
                    currentPlayerEntryData
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: AuthFailureError.NoConnectionError
        ) {
            // No beginObject here: the fields go into the object already opened by the obj(true)
            // wrapper around ParseErrorAdapter.
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            writer.name("currentPlayerEntry")
            EntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
                    value.JSONException())
        }
    }

    /**
     * Only __typename is read here; every other field of a currentPlayerEntry object is left to
     * the send fragment code.
     */
    public object EntryAdapter : Adapter<AuthFailureError.AuthFailureError_2> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                AuthFailureError.AuthFailureError_2 {
            var __typename: String? = null
            // Loops while selectName keeps matching __typename at index 0, and the first other
            // result stops it with the reader partway through the object.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // An entry without __typename fails here with an IllegalStateException before any
            // fragment reading.
            check(__typename != null) {
                "__typename was not found"
            }
            // Rewind so the fragment adapter reads the whole object again
            reader.rewind()
            return AuthFailureError.AuthFailureError_2(
                    __typename,
                    if (
                            possibleTypes("NGPLeaderboard_Entry").evaluate(
                                    customScalarAdapters.variables(), __typename)
                    ) {
                        send.AuthFailureError.NoConnectionError_3.NetworkError(reader,
                                customScalarAdapters)
                    } else {
                        null
                    }
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: AuthFailureError.AuthFailureError_2
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            // Fragment fields go straight after __typename into the same object and are skipped
            // when no fragment data was read.
            if (value.AuthFailureError() != null) {
                send.AuthFailureError.NoConnectionError_3.NoConnectionError(writer, customScalarAdapters,
                        value.AuthFailureError())
            }
        }
    }

    public object ParseErrorAdapter : Adapter<AuthFailureError.ParseError> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                AuthFailureError.ParseError {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            check(__typename != null) {
                "__typename was not found"
            }
            // Rewind so the leaderboard fields are read from the start of the object
            reader.rewind()
            return AuthFailureError.ParseError(
                    __typename,
                    if (
                            possibleTypes("NGPLeaderboard").evaluate(
                                    customScalarAdapters.variables(), __typename)
                    ) {
                        NoConnectionErrorAdapter.fromJson(reader, customScalarAdapters)
                    } else {
                        null
                    }
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: AuthFailureError.ParseError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            // Mirrors fromJson, so a value whose type is not NGPLeaderboard is written as just
            // __typename.
            if (value.NoConnectionError() != null) {
                NoConnectionErrorAdapter.toJson(writer, customScalarAdapters,
                        value.NoConnectionError()!!)
            }
        }
    }

    /**
     * Writes the variables of LeaderboardCurrentPlayerEntryPrevOccurrence: leaderboardName. (The operation's variables
     * adapter was missing from the tree.)
     */
    public object VariablesAdapter {
        /**
         * Writes one name/value pair without opening an object, so the caller must already be
         * inside the variables object; the plain StringAdapter writes no null.
         */
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AuthFailureError) {
            writer.name("leaderboardName")
            StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        }
    }
}
