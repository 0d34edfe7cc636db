/*
 * Converts VolleyError, a record of position, rank, statValue and player, to and from JSON.
 * VolleyErrorAdapter reads the scalar fields itself and passes player to AuthFailureErrorAdapter.
 * That adapter reads __typename, rewinds, and lets AddContextAdapters.AddContextAdapter read the
 * rest of the same object. TimeoutErrorAdapters calls VolleyErrorAdapter.read and write directly
 * on an object it has already opened and buffered.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class VolleyErrorAdapters {
    object VolleyErrorAdapter: Adapter<VolleyError> {
        private val names = listOf("position","rank","statValue","player")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): VolleyError {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: VolleyError) {
            return write(writer, adapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError {
            var position: Int? = null
            var rank: Int? = null
            var statValue: Any? = null
            var player: VolleyError.AuthFailureError? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the player object, which the rewind in
                    // AuthFailureErrorAdapter.read needs.
                    3 -> player = AuthFailureErrorAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // All four fields are required: any missing key, or a JSON null statValue, throws
            // NullPointerException from !!; for example {"position":1,"rank":2,"statValue":5}
            // without player fails here.
            return VolleyError(
                position = position!!,
                rank = rank!!,
                statValue = statValue!!,
                player = player!!
            )
        }

        /**
         * Writes no braces of its own, because TimeoutErrorAdapters calls it inside an object that
         * already holds __typename.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError){
            writer.name("position")
            IntAdapter.toJson(writer, customScalarAdapters, value.position)
            writer.name("rank")
            IntAdapter.toJson(writer, customScalarAdapters, value.rank)
            writer.name("statValue")
            AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)
            writer.name("player")
            AuthFailureErrorAdapter.obj(true).toJson(writer, customScalarAdapters, value.player)
        }
    }

    object AuthFailureErrorAdapter: Adapter<VolleyError.AuthFailureError> {
        private val names = listOf("__typename")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): VolleyError.AuthFailureError {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: VolleyError.AuthFailureError) {
            return write(writer, adapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.AuthFailureError {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException before the rewind.
            check(__typename != null) {
                "__typename was not found"
            }

            // Read the same object again for the fragment fields
            reader.rewind()
            // AddContextAdapter reads id and publicIdentity from the same object as __typename, so
            // publicUser is built from the player object itself, not from a nested one.
            val publicHandleFragment = AddContextAdapters.AddContextAdapter.read(reader, customScalarAdapters)
            return VolleyError.AuthFailureError(
                __typename = __typename,
                publicUser = publicHandleFragment,
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // AddContextAdapter.write adds id and publicIdentity to the same object after
            // __typename, mirroring read.
            AddContextAdapters.AddContextAdapter.write(writer, customScalarAdapters, value.publicUser)
        }
    }
}
