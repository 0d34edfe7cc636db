/*
 * Converts GraphQL response JSON to and from the typed objects ServerError, AuthFailureError,
 * Request, values, valueOf and the smaller types nested in them, using Apollo's Adapter interface.
 * Within this file, reading starts at AuthFailureErrorAdapter, which reads the ngpPublicUsers
 * array and passes each buffered element to ServerErrorAdapter. ServerErrorAdapter reads
 * __typename first, then rewinds the element once for each candidate concrete type and lets
 * ValuesAdapter, ValueOfAdapter or RequestAdapter read the same fields again. Those adapters hand
 * nested objects to ResourceLocationTypeAdapter, NetworkErrorAdapter, NoConnectionErrorAdapter and
 * ParseErrorAdapter. Each adapter holds nothing but its constant name list, and each toJson writes
 * field names in the same order as its RESPONSE_NAMES.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.getSession.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.getSession.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.getSession.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.getSession.ParseError
import com.netflix.nfgsdk.internal.graphql.data.getSession.Request
import com.netflix.nfgsdk.internal.graphql.data.getSession.ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.getSession.ServerError
import com.netflix.nfgsdk.internal.graphql.data.getSession.valueOf
import com.netflix.nfgsdk.internal.graphql.data.getSession.values

/**
 * The class has no members of its own, so callers reach the adapters as
 * snapshot.ServerErrorAdapter, snapshot.RequestAdapter and so on.
 */
class snapshot {
    /**
     * Reads a polymorphic element in two stages: first the type name, then one typed view for each
     * concrete type that the type name matches.
     */
    object ServerErrorAdapter : Adapter<ServerError> {
        /**
         * The first pass selects only __typename, and selectName skips every other field of the
         * element; the fragment adapters read those fields after a rewind.
         */
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
            var __typename: String? = null

            // Each of the three typed views stays null unless its type check below matches.
            var asNGPPublicUser: values? = null

            var asNGPPublicUserNotFoundError: valueOf? = null

            var asNGPPublicUserLookupError: Request? = null

            // selectName gives 0 for __typename and a negative index once no listed name remains
            // in the object, so the else branch ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException with this message, because the
            // type checks below cannot run without it.
            checkNotNull(__typename) {
                "__typename was not found"
            }

            // Begin NGPPublicUser buffering
            reader.rewind()
            // The rewind above returns the reader to the start of this element. It only works
            // because AuthFailureErrorAdapter reads elements through obj(true), which buffers each
            // one. The check is true when __typename is among the listed names.
            if (possibleTypes("NGPPublicUser").evaluate(customScalarAdapters.variables(), __typename)) {
                asNGPPublicUser = ValuesAdapter.fromJson(reader, customScalarAdapters)
            }

            reader.rewind()
            // Example: for {"__typename":"NGPPublicUserNotFoundError","userId":"u1"} only this
            // check passes, so ValueOfAdapter rereads the element from its start while the other
            // two views stay null.
            if (possibleTypes("NGPPublicUserNotFoundError").evaluate(customScalarAdapters.variables(), __typename)) {
                asNGPPublicUserNotFoundError = ValueOfAdapter.fromJson(reader, customScalarAdapters)
            }

            reader.rewind()
            // The rewind before this check is needed because the previous fragment adapter may
            // have consumed the element up to its end.
            if (possibleTypes("NGPPublicUserLookupError").evaluate(customScalarAdapters.variables(), __typename)) {
                asNGPPublicUserLookupError = RequestAdapter.fromJson(reader, customScalarAdapters)
            }

            // If __typename matches none of the three names, the result carries only the type name
            // and three null views.
            return ServerError(
                    __typename = __typename,
                    onNGPPublicUser = asNGPPublicUser,
                    onNGPPublicUserNotFoundError = asNGPPublicUserNotFoundError,
                    onNGPPublicUserLookupError = asNGPPublicUserLookupError
            )
        }

        /**
         * The fragment adapters are called without obj(), so their toJson opens no object of its
         * own and writes its fields straight into the object that the caller already opened, after
         * __typename.
         */
        override fun toJson(writer: JsonWriter,
                            customScalarAdapters: CustomScalarAdapters, value: ServerError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            if (value.onNGPPublicUser != null) {
                ValuesAdapter.toJson(writer, customScalarAdapters, value.onNGPPublicUser)
            }
            if (value.onNGPPublicUserNotFoundError != null) {
                ValueOfAdapter.toJson(writer, customScalarAdapters, value.onNGPPublicUserNotFoundError)
            }
            if (value.onNGPPublicUserLookupError != null) {
                RequestAdapter.toJson(writer, customScalarAdapters, value.onNGPPublicUserLookupError)
            }
        }
    }

    /**
     * Reads and writes the single ngpPublicUsers field, the top of the chain of adapters in this
     * file.
     */
    object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
        private val RESPONSE_NAMES = listOf("ngpPublicUsers")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
            var ngpPublicUsers: List<ServerError>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() turns a JSON null into a null list, and list() reads the array.
                    // obj(true) enters each element object and buffers it so that
                    // ServerErrorAdapter can rewind. An empty array yields an empty list, and an
                    // absent field leaves ngpPublicUsers null.
                    0 -> ngpPublicUsers =
                            ServerErrorAdapter.obj(true).list().nullable()
                                    .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return AuthFailureError(
                    ngpPublicUsers = ngpPublicUsers
            )
        }

        override fun toJson(writer: JsonWriter,
                            customScalarAdapters: CustomScalarAdapters, value: AuthFailureError
        ) {
            writer.name("ngpPublicUsers")
            // The same chain on write: a null list is written as JSON null, and each element is
            // wrapped in its own object.
            ServerErrorAdapter.obj(true).list().nullable()
                    .toJson(writer, customScalarAdapters, value.ngpPublicUsers)
        }
    }

    /**
     * Holds one nullable string; an absent field and a JSON null both give a null value.
     */
    object ParseErrorAdapter : Adapter<ParseError> {
        private val RESPONSE_NAMES = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
            var value: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ParseError(
                    value = value
            )
        }

        override fun toJson(writer: JsonWriter,
                            customScalarAdapters: CustomScalarAdapters, value: ParseError
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Reads the view that ServerErrorAdapter builds when __typename matches
     * NGPPublicUserLookupError.
     */
    object RequestAdapter : Adapter<Request> {
        /**
         * Indices 0, 1 and 2 in the when below refer to these names in this order.
         */
        private val RESPONSE_NAMES = listOf("__typename", "userId", "localizedDescription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
            var __typename: String? = null

            var userId: String? = null

            var localizedDescription: ParseError? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The nested object is entered through obj() and handed to ParseErrorAdapter,
                    // and a JSON null leaves the field null.
                    2 -> localizedDescription =
                            ParseErrorAdapter.obj().nullable()
                                    .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Using !! throws NullPointerException when the element lacks __typename or userId;
            // localizedDescription may stay null.
            return Request(
                    __typename = __typename!!,
                    userId = userId!!,
                    localizedDescription = localizedDescription
            )
        }

        override fun toJson(writer: JsonWriter,
                            customScalarAdapters: CustomScalarAdapters, value: Request
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("localizedDescription")
            ParseErrorAdapter.obj().nullable()
                    .toJson(writer, customScalarAdapters, value.localizedDescription)
        }
    }

    /**
     * Reads the view built when __typename matches NGPPublicUser. It does not select __typename
     * itself, so that field is skipped here.
     */
    object ValuesAdapter : Adapter<values> {
        private val RESPONSE_NAMES = listOf("id", "publicIdentity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values {
            var id: String? = null

            var publicIdentity: ResourceLocationType? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> publicIdentity =
                            ResourceLocationTypeAdapter.obj().nullable()
                                    .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An element without id fails here with NullPointerException, while a missing
            // publicIdentity gives null.
            return values(
                    id = id!!,
                    publicIdentity = publicIdentity
            )
        }

        override fun toJson(writer: JsonWriter,
                            customScalarAdapters: CustomScalarAdapters, value: values
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("publicIdentity")
            ResourceLocationTypeAdapter.obj().nullable()
                    .toJson(writer, customScalarAdapters, value.publicIdentity)
        }
    }

    /**
     * Has the same shape as RequestAdapter, but its nested localizedDescription is parsed by
     * NoConnectionErrorAdapter instead of ParseErrorAdapter.
     */
    object ValueOfAdapter : Adapter<valueOf> {
        private val RESPONSE_NAMES = listOf("__typename", "userId", "localizedDescription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf {
            var __typename: String? = null

            var userId: String? = null

            var localizedDescription: NoConnectionError? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> localizedDescription =
                            NoConnectionErrorAdapter.obj().nullable()
                                    .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // As in RequestAdapter, __typename and userId must be present or !! throws.
            return valueOf(
                    __typename = __typename!!,
                    userId = userId!!,
                    localizedDescription = localizedDescription
            )
        }

        override fun toJson(writer: JsonWriter,
                            customScalarAdapters: CustomScalarAdapters, value: valueOf
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("localizedDescription")
            NoConnectionErrorAdapter.obj().nullable()
                    .toJson(writer, customScalarAdapters, value.localizedDescription)
        }
    }

    /**
     * Holds one nullable string, read and written exactly as in ParseErrorAdapter.
     */
    object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
        private val RESPONSE_NAMES = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
            var value: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return NoConnectionError(
                    value = value
            )
        }

        override fun toJson(writer: JsonWriter,
                            customScalarAdapters: CustomScalarAdapters, value: NoConnectionError
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Reads the nested handle object of ResourceLocationType, whose only field fullHandle may be
     * absent or null.
     */
    object NetworkErrorAdapter : Adapter<NetworkError> {
        private val RESPONSE_NAMES = listOf("fullHandle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
            var fullHandle: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return NetworkError(
                    fullHandle = fullHandle
            )
        }

        override fun toJson(writer: JsonWriter,
                            customScalarAdapters: CustomScalarAdapters, value: NetworkError
        ) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }

    /**
     * Reads publicIdentity, the nested object inside values, which carries its own __typename and
     * an optional handle.
     */
    object ResourceLocationTypeAdapter : Adapter<ResourceLocationType> {
        private val RESPONSE_NAMES = listOf("__typename", "handle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType {
            var __typename: String? = null

            var handle: NetworkError? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null for handle yields a null NetworkError; otherwise obj() enters
                    // the object and NetworkErrorAdapter reads it.
                    1 -> handle = NetworkErrorAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename is required here, so !! throws when it is absent.
            return ResourceLocationType(
                    __typename = __typename!!,
                    handle = handle
            )
        }

        /**
         * Writes the fields in the order __typename, then handle; a null handle is written as JSON
         * null.
         */
        override fun toJson(writer: JsonWriter,
                            customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("handle")
            NetworkErrorAdapter.obj().nullable()
                    .toJson(writer, customScalarAdapters, value.handle)
        }
    }
}
