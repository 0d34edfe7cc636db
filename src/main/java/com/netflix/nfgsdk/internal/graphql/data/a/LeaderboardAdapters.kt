/*
 * Converts the JSON of an ngpLeaderboard response to and from the TimeoutError model types.
 * JsonExceptionAdapter reads the root, and ParseErrorAdapter checks __typename and rewinds. For an
 * NGPLeaderboard, NoConnectionErrorAdapter then reads name and moreEntries from that same object.
 * moreEntries goes through AuthFailureErrorAdapter, which rewinds again and hands the whole object
 * to the sendPriority fragment code. obj(true) buffers each nested object so these rewinds can
 * replay it, and toJson writes the fields in the same order.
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
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority

class LeaderboardAdapters {
    /**
     * A missing or JSON-null ngpLeaderboard yields a JSONException holding null rather than an
     * error.
     */
    public object JsonExceptionAdapter : Adapter<TimeoutError.JSONException> {
        private val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                TimeoutError.JSONException {
            var ngpLeaderboardData: TimeoutError.ParseError? = null
            // selectName returns 0 for ngpLeaderboard, and any other result ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ngpLeaderboardData =
                            ParseErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return TimeoutError.JSONException(
                    ngpLeaderboardData
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: TimeoutError.JSONException
        ) {
            writer.name("ngpLeaderboard")
            ParseErrorAdapter.obj(true).nullable().toJson(writer,
                    customScalarAdapters, value.JSONException())
        }
    }

    /**
     * Unlike EntryAdapter in AuthFailureAdapters, there is no type condition here: the fragment is
     * read whatever __typename holds.
     */
    public object AuthFailureErrorAdapter : Adapter<TimeoutError.AuthFailureError> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                TimeoutError.AuthFailureError {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // A moreEntries object lacking __typename fails with an IllegalStateException before
            // the fragment is read.
            check(__typename != null) {
                "__typename was not found"
            }
            // Rewind so the fragment adapter reads the whole object again
            reader.rewind()
            val fragmentData = sendPriority.NoConnectionError.AuthFailureError.NoConnectionError(reader,
                    customScalarAdapters)
            return TimeoutError.AuthFailureError(
                    __typename,
                    fragmentData
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: TimeoutError.AuthFailureError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
            // Fragment fields are written right after __typename into the same open object, with
            // no null check, since fromJson always reads them.
            sendPriority.NoConnectionError.AuthFailureError.NoConnectionError(writer,
                    customScalarAdapters, value.NetworkError())
        }
    }

    /**
     * Reads from the object ParseErrorAdapter rewound, so name and moreEntries sit beside
     * __typename.
     */
    public object NoConnectionErrorAdapter : Adapter<TimeoutError.NoConnectionError> {
        private val RESPONSE_NAMES: List<String> = listOf("name", "moreEntries")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                TimeoutError.NoConnectionError {
            var nameData: String? = null
            var moreEntriesData: TimeoutError.AuthFailureError? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> nameData = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> moreEntriesData =
                            AuthFailureErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing name makes the !! throw a NullPointerException, while a missing
            // moreEntries gives null.
            return TimeoutError.NoConnectionError(
                    nameData!!,
                    moreEntriesData
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: TimeoutError.NoConnectionError
        ) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            // nullable() writes JSON null for a null moreEntries; otherwise obj(true) writes it as
            // a child object.
            writer.name("moreEntries")
            AuthFailureErrorAdapter.obj(true).nullable().toJson(writer,
                    customScalarAdapters, value.JSONException())
        }
    }

    /**
     * __typename is always kept, and the leaderboard fields are decoded only for the
     * NGPLeaderboard type.
     */
    public object ParseErrorAdapter : Adapter<TimeoutError.ParseError> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                TimeoutError.ParseError {
            var __typename: String? = null
            // Reads __typename while selectName matches it, and the first other result stops the
            // loop with the reader partway through the object.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            check(__typename != null) {
                "__typename was not found"
            }
            // Rewind so the leaderboard fields are read from the start of the object
            reader.rewind()
            return TimeoutError.ParseError(
                    __typename,
                    if (
                            possibleTypes("NGPLeaderboard").evaluate(
                                    customScalarAdapters.variables(), __typename)
                    ) {
                        NoConnectionErrorAdapter.fromJson(reader,
                                customScalarAdapters)
                    } else {
                        null
                    }
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: TimeoutError.ParseError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            // The leaderboard fields are written only when present, so a value whose type is not
            // NGPLeaderboard comes out as just __typename.
            if (value.ParseError() != null) {
                NoConnectionErrorAdapter.toJson(writer,
                        customScalarAdapters, value.ParseError()!!)
            }
        }
    }
}
