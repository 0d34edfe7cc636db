/*
 * Converts between JSON and the addContext model and its two nested types, in both directions,
 * through three singleton adapters. AddContextAdapter reads id itself and hands publicIdentity to
 * NoConnectionErrorAdapter. That adapter in turn hands its handle field to NetworkErrorAdapter, so
 * data flows down the nesting and each level builds its own object. Each fromJson and toJson only
 * forwards to read and write. VolleyErrorAdapters calls AddContextAdapter.read and write directly
 * on an object it has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class AddContextAdapters {
    object NetworkErrorAdapter: Adapter<addContext.NetworkError> {
        /**
         * Field names matched by selectName; a name's position in this list is the index that the
         * when-branches in read switch on.
         */
        private val names = listOf("fullHandle")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): addContext.NetworkError {
            return read(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: addContext.NetworkError
        ) {
            return write(writer, adapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): addContext.NetworkError {
            var fullHandle: String? = null
            // Reads fields until selectName returns something other than a listed index;
            // fullHandle may stay null, so an object without it still yields NetworkError(null).
            while (true) {
                when (reader.selectName(names)) {
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return addContext.NetworkError(fullHandle)
        }

        /**
         * Writes only the field and no braces; the obj() wrapper used by NoConnectionErrorAdapter
         * opens and closes the surrounding object.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: addContext.NetworkError){
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }

    object NoConnectionErrorAdapter: Adapter<addContext.NoConnectionError> {
        private val names = listOf("__typename","handle")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): addContext.NoConnectionError {
            return read(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: addContext.NoConnectionError
        ) {
            return write(writer, adapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): addContext.NoConnectionError {
            var
                    __typename: String? = null
            var handle: addContext.NetworkError? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() opens and closes the nested JSON object around NetworkErrorAdapter,
                    // and nullable() turns a JSON null into a null handle.
                    1 -> handle =
                        NetworkErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename is required, so if the key never appeared the !! throws
            // NullPointerException, while handle may stay null; for example
            // {"__typename":"T","handle":null} gives NoConnectionError("T", null).
            return addContext.NoConnectionError(
                __typename =
                    __typename!!,
                handle =
                    handle
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: addContext.NoConnectionError){
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("handle")
            // A null handle is written as a JSON null, not left out.
            NetworkErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
        }
    }

    object AddContextAdapter: Adapter<addContext> {
        private val names = listOf("id","publicIdentity")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): addContext {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: addContext) {
            return write(writer, adapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): addContext {
            var id: String? = null
            var publicIdentity: addContext.NoConnectionError? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // publicIdentity is nullable, so an absent or null value leaves it null, while
                    // a missing id makes the !! below throw NullPointerException.
                    1 -> publicIdentity = NoConnectionErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return addContext(
                id = id!!,
                publicIdentity = publicIdentity
            )
        }

        /**
         * Emits only the two fields into the object the caller has opened, which lets
         * VolleyErrorAdapters place them in the same object right after its own __typename.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: addContext) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("publicIdentity")
            NoConnectionErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
        }
    }
}
