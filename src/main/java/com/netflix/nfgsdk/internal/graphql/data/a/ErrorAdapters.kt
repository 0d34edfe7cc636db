/*
 * Converts a nested GraphQL response shape between JSON and Kotlin objects, with each Adapter
 * object forwarding fromJson and toJson to its own read and write pair. AuthFailureErrorAdapter
 * reads "ngpLeaderboard" through JSONExceptionAdapter, which reads "__typename", rewinds, and
 * reads the same object again through NetworkErrorAdapter when the type matches.
 * NetworkErrorAdapter reads "moreEntries" through NoConnectionErrorAdapter, which repeats the
 * typename-then-rewind pass before handing the reader to a fragment reader. Writing follows the
 * same nesting and field names.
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
import com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.valueOf.JSONException
import com.netflix.nfgsdk.internal.graphql.data.valueOf.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError

object ErrorAdapters {

    object NetworkErrorAdapter : Adapter<NetworkError> {
        /**
         * The list order sets the indexes selectName returns: 0 for "name" and 1 for
         * "moreEntries"; any other result ends the read loop.
         */
        private val nameAndMoreEntries = listOf("name", "moreEntries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError = read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NetworkError,
        ) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {

            var name: String? = null
            var moreEntries: NoConnectionError? = null

            // Fields are accepted in any order, and a field seen twice keeps its last value.
            while (true) {
                when (reader.selectName(nameAndMoreEntries)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the nested object so NoConnectionErrorAdapter can rewind
                    // it, and nullable() turns a JSON null into a null moreEntries.
                    1 -> moreEntries = NoConnectionErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // name!! throws when the object had no "name" field, while moreEntries stays null when
            // absent.
            return NetworkError(
                name!!,
                moreEntries
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NetworkError,
        ) {
            // No beginObject is written here because the caller's obj wrapper opens the object;
            // "moreEntries" is always written, as JSON null when absent.
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

            writer.name("moreEntries")
            NoConnectionErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ParseError())
        }
    }

    object JSONExceptionAdapter : Adapter<JSONException> {
        private val typenameField = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
        return read(reader, customScalarAdapters)    }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: JSONException,
        ) = write(writer, customScalarAdapters, value)

        /**
         * The first pass looks only for "__typename", so that field may sit anywhere in the
         * object.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
                var typename: String? = null
                while (true) {
                    when (reader.selectName(typenameField)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // A missing typename fails here with IllegalStateException, so the typename!!
                // below cannot throw.
                check(typename != null) { "__typename was not found" }

                // Second pass, buffer the data until we know what fragment to use
                reader.rewind()

                var leaderboard: NetworkError? = null
                // The condition holds when the typename is "NGPLeaderboard", so the same object is
                // read again as a NetworkError; for any other typename, leaderboard stays null.
                if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
                    run {
                        // read is called directly rather than through obj because the rewound
                        // reader is already inside the object, so "name" and "moreEntries" are
                        // taken from the same level as "__typename".
                        leaderboard = NetworkErrorAdapter.read(reader, customScalarAdapters)
                    }
                }

                return JSONException(
                    typename!!,
                    leaderboard
                )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: JSONException,
        ) {
            writer.name("__typename")
            // The NetworkError fields are written flat into the same object after "__typename",
            // and only when that part is present.
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())


            if (value.NoConnectionError() != null) {
                NetworkErrorAdapter.write(writer, customScalarAdapters, value.NoConnectionError()!!)
            }
        }
    }

    object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
        /**
         * "ngpLeaderboard" is the only field matched; the result holds null when it is absent or
         * is JSON null.
         */
        private val ngpLeaderboardName = listOf("ngpLeaderboard")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError = read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AuthFailureError,
        ) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {

                var leaderboard: JSONException? = null
                while (true) {
                    when (reader.selectName(ngpLeaderboardName)) {
                        0 -> {
                            // Buffering lets JSONExceptionAdapter rewind after finding
                            // "__typename".
                            leaderboard = JSONExceptionAdapter.obj(true).nullable()
                                .fromJson(reader, customScalarAdapters)
                        }
                        else -> break
                    }
                }

                return AuthFailureError(
                    leaderboard
                )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AuthFailureError,
        ) {
            writer.name("ngpLeaderboard")
            // "ngpLeaderboard" is always written, as JSON null when the value is absent.
            JSONExceptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

    object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
        private val typenameField = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError = read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NoConnectionError,
        ) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {

                var typename: String? = null

                while (true) {
                    when (reader.selectName(typenameField)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // Missing "__typename" fails with IllegalStateException.
                check(typename != null) { "__typename was not found" }

                // Second pass, buffer the data until we know what fragment to use
                reader.rewind()

                // This call has no type condition, so fragment data is read from the rewound
                // reader for every typename, taking its fields from the same object level.
                val fragmentData: TimeoutError = com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.NoConnectionError.AuthFailureError.NoConnectionError(reader, customScalarAdapters)

                return NoConnectionError(
                    typename!!,
                    fragmentData
                )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NoConnectionError,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())

            // The fragment writer adds its fields to the same object right after "__typename".
            com.netflix.nfgsdk.internal.graphql.data.fragment.sendPriority.NoConnectionError.AuthFailureError.NoConnectionError(writer, customScalarAdapters, value.JSONException())
        }
    }
}
