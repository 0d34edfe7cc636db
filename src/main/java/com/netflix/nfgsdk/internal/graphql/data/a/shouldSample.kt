/*
 * Reads and writes the JSON for a leaderboard query result with Apollo adapters, turning the
 * ngpLeaderboard field into nested EventSender types and back. Parsing starts in
 * NgpLeaderboardAdapter, which hands the nested object to AuthFailureAdapter. That adapter reads
 * __typename, rewinds, and for NGPLeaderboard lets NameEntriesAdapter read name and
 * playerCentricEntries. The entries object goes through NetworkErrorAdapter, which makes the same
 * typename check and rewind before passing the fields to the TimeoutError fragment reader in
 * sendPriority. Writing follows the same chain in the same field order, and VariablesAdapter
 * writes the operation variables.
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
import com.netflix.nfgsdk.internal.graphql.data.EventSender
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority
import com.apollographql.apollo3.api.IntAdapter

class shouldSample {
    /**
     * The whole result holds only the nullable ngpLeaderboard field, so a JSON null there yields a
     * NoConnectionError wrapping null.
     */
    object NgpLeaderboardAdapter : Adapter<EventSender.NoConnectionError> {
        private val fieldNames = listOf("ngpLeaderboard")
        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ) = read(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: EventSender.NoConnectionError
        ) = write(writer, adapters, value)

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): EventSender.NoConnectionError {
            var ngpLeaderboard: EventSender.AuthFailureError? = null

            // Only ngpLeaderboard is matched, and the loop ends when selectName returns anything
            // other than 0. If the field never appears, the value stays null rather than failing.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    // The true argument to obj asks for a buffered object reader, which lets the
                    // rewind inside AuthFailureAdapter.read read the same object a second time.
                    0 -> ngpLeaderboard =
                        AuthFailureAdapter.obj(true).nullable()
                            .fromJson(
                                reader,
                                customScalarAdapters
                            )

                    else -> break
                }
            }

            return EventSender.NoConnectionError(
                ngpLeaderboard
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: EventSender.NoConnectionError
        ) {
            // Only the name and value are written here; the enclosing object must already be open
            // on the writer, while the obj wrapper opens and closes the nested object.
            writer.name("ngpLeaderboard")
            AuthFailureAdapter.obj(true).nullable()
                .toJson(
                    writer,
                    customScalarAdapters,
                    value.AuthFailureError()
                )
        }
    }

    object AuthFailureAdapter : Adapter<EventSender.AuthFailureError> {
        private val fieldNames = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ) = read(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: EventSender.AuthFailureError
        ) = write(writer, adapters, value)

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): EventSender.AuthFailureError {
            // __typename is read on its own first, and leaderboard stays null unless the type
            // check below matches.
            var __typename: String? = null
            var leaderboard: EventSender.ParseError? = null

            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )

                    else -> break
                }
            }
            // A missing __typename throws IllegalStateException, since the type check below cannot
            // run without it.
            check(__typename != null) {
                "__typename was not found"
            }
            // Re-read the object from the start to parse the type-specific fields
            reader.rewind()
            // possibleTypes tests __typename against the listed name. For example,
            // "NGPLeaderboard" fills leaderboard from the rewound object, while any other typename
            // leaves it null and the result carries only the typename.
            when {
                possibleTypes(
                    "NGPLeaderboard"
                ).evaluate(customScalarAdapters.variables(), __typename) -> leaderboard = NameEntriesAdapter.read(
                    reader,
                    customScalarAdapters
                )

                else -> {}
            }

            return EventSender.AuthFailureError(
                __typename,
                leaderboard
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: EventSender.AuthFailureError
        ) {
            // The typename string comes from value.NoConnectionError(). The type-specific fields
            // then go into the same object with no field name of their own, mirroring how read
            // takes them from that object.
            writer.name("__typename")
            StringAdapter.toJson(
                writer,
                customScalarAdapters,
                value.NoConnectionError()
            )
            // When the leaderboard part is null, only __typename is written.
            value.NetworkError()?.let { NameEntriesAdapter.write(writer, customScalarAdapters, it) }
        }
    }

    object NameEntriesAdapter : Adapter<EventSender.ParseError> {
        private val fieldNames = listOf(
            "name",
            "playerCentricEntries"
        )

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ) = read(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: EventSender.ParseError
        ) = write(writer, adapters, value)

        /**
         * Reads name and playerCentricEntries from the object that AuthFailureAdapter has already
         * rewound to its start.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventSender.ParseError {
            var name: String? = null
            var entries: EventSender.NetworkError? = null

            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> name = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )

                    // playerCentricEntries is a nullable nested object, parsed through the
                    // buffered obj wrapper so that NetworkErrorAdapter can rewind it.
                    1 -> entries = NetworkErrorAdapter.obj(true).nullable()
                        .fromJson(
                            reader,
                            customScalarAdapters
                        )

                    else -> break@loop
                }
            }

            // name is required: if the JSON lacks it, the !! throws NullPointerException, whereas
            // a missing playerCentricEntries only gives null entries.
            return EventSender.ParseError(
                name!!,
                entries
            )
        }

        /**
         * Writes name, then playerCentricEntries, taking the string from value.NetworkError() and
         * the entries from value.AuthFailureError(). A null entries value is written as JSON null.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventSender.ParseError) {
            writer.name("name")
            StringAdapter.toJson(
                writer,
                customScalarAdapters,
                value.NetworkError()
            )
            writer.name("playerCentricEntries")
            NetworkErrorAdapter.obj(true).nullable()
                .toJson(
                    writer,
                    customScalarAdapters,
                    value.AuthFailureError()
                )
        }
    }

    object NetworkErrorAdapter : Adapter<EventSender.NetworkError> {
        private val fieldNames = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ) = read(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: EventSender.NetworkError
        ) = write(writer, adapters, value)

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): EventSender.NetworkError {
            var __typename: String? = null
            var entriesFragment: TimeoutError? = null

            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> __typename = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )

                    else -> break
                }
            }
            // As in AuthFailureAdapter, the typename is mandatory, and its absence throws
            // IllegalStateException.
            check(__typename != null) {
                "__typename was not found"
            }
            // Re-read the object from the start to parse the fragment fields
            reader.rewind()
            // Only the typename NGPLeaderboard_EntriesConnection fills entriesFragment, which the
            // fragment reader in sendPriority reads from the rewound object. Any other typename
            // leaves it null.
            when {
                possibleTypes(
                    "NGPLeaderboard_EntriesConnection"
                ).evaluate(customScalarAdapters.variables(), __typename) -> entriesFragment = sendPriority.NoConnectionError.AuthFailureError.NoConnectionError(
                    reader,
                    customScalarAdapters
                )

                else -> {}
            }

            return EventSender.NetworkError(
                __typename,
                entriesFragment
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: EventSender.NetworkError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(
                writer,
                customScalarAdapters,
                value.NoConnectionError()
            )
            // The fragment fields are written into the same object after __typename, and nothing
            // more is written when the fragment is null.
            value.AuthFailureError()?.let { sendPriority.NoConnectionError.AuthFailureError.NoConnectionError(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Writes the variables of LeaderboardPlayerCenteredEntries: leaderboardName and maxEntries. (The operation's
     * variables adapter was missing from the tree.)
     */
    object VariablesAdapter {
        /**
         * For example, leaderboardName "weekly" and maxEntries 10 give
         * "leaderboardName":"weekly","maxEntries":10, and the caller must write the enclosing
         * braces.
         */
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EventSender) {
            writer.name("leaderboardName")
            StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
            writer.name("maxEntries")
            IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
        }
    }
}
