/*
 * Converts the TimeoutError model, shaped as pageInfo plus an edges array, to and from JSON.
 * TimeoutErrorAdapter reads pageInfo through ParseErrorAdapter and each element of edges through
 * NodeAdapter, whose node field goes through AuthFailureErrorAdapter. ParseErrorAdapter and
 * AuthFailureErrorAdapter read the same object twice: first for __typename, then, after rewind(),
 * for the fields handed to PageInfoAdapters and VolleyErrorAdapters. The callers in this file wrap
 * those two adapters with obj(true), which buffers the object so that it can be rewound.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class TimeoutErrorAdapters {
    object NodeAdapter: Adapter<TimeoutError.NetworkError> {
        /**
         * Each edge element carries a single node field.
         */
        private val names = listOf("node")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): TimeoutError.NetworkError {
            return read(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: TimeoutError.NetworkError
        ) {
            return write(writer, adapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.NetworkError{
            var node: TimeoutError.AuthFailureError? = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the node object so AuthFailureErrorAdapter.read can rewind
                    // it and read it a second time.
                    0 -> node = AuthFailureErrorAdapter.obj(true).fromJson(reader,customScalarAdapters)
                    else -> break
                }
            }

            // node is required; an edge object without it makes !! throw NullPointerException.
            return TimeoutError.NetworkError(
                node = node!!
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.NetworkError){
            writer.name("node")
            AuthFailureErrorAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
        }
    }

    object TimeoutErrorAdapter: Adapter<TimeoutError> {
        private val names = listOf("pageInfo","edges")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): TimeoutError {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TimeoutError) {
            return write(writer, adapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError {
            var pageInfo: TimeoutError.ParseError? = null
            var edges: List<TimeoutError.NetworkError>? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> pageInfo = ParseErrorAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // list() reads a JSON array and applies NodeAdapter inside obj() to each
                    // element; an empty array gives an empty list.
                    1 -> edges = NodeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both fields are required, so a missing pageInfo or edges key throws
            // NullPointerException from !!.
            return TimeoutError(
                pageInfo = pageInfo!!,
                edges = edges!!
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError){
            writer.name("pageInfo")
            ParseErrorAdapter.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
            writer.name("edges")
            NodeAdapter.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }

    }

    object AuthFailureErrorAdapter: Adapter<TimeoutError.AuthFailureError> {
        private val names = listOf("__typename")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): TimeoutError.AuthFailureError {
            return read(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: TimeoutError.AuthFailureError
        ) {
            return write(writer, adapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.AuthFailureError {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Without __typename, check throws IllegalStateException with this message before any
            // rewind happens.
            check(__typename != null) {
                "__typename was not found"
            }

            // Read the same object again for the fragment fields
            reader.rewind()
            // VolleyErrorAdapter.read runs its own field loop over the rewound object, so its
            // fields come from the same JSON object as __typename.
            val volleyError = VolleyErrorAdapters.VolleyErrorAdapter.read(reader, customScalarAdapters)
            return TimeoutError.AuthFailureError(
                __typename = __typename,
                leaderboardEntry = volleyError
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the VolleyError fields straight into the object already opened by obj(true),
            // after __typename, rather than as a nested object, matching how read takes both from
            // one object.
            VolleyErrorAdapters.VolleyErrorAdapter.write(writer, customScalarAdapters, value.leaderboardEntry)
        }
    }

    object ParseErrorAdapter: Adapter<TimeoutError.ParseError> {
        private val names = listOf("__typename")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): TimeoutError.ParseError {
            return read(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: TimeoutError.ParseError
        ) {
            return write(writer, adapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.ParseError {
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

            // Read the same object again for the fragment fields
            reader.rewind()
            // The rewound reader goes to PageInfoAdapter, and its result becomes this ParseError's
            // pageInfo.
            val logEvent = PageInfoAdapters.PageInfoAdapter.fromJson(reader, customScalarAdapters)
            return TimeoutError.ParseError(
                __typename = __typename,
                pageInfo = logEvent
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.ParseError){
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The page info is written after __typename within the same write call, mirroring the
            // two reads of one object in read.
            PageInfoAdapters.PageInfoAdapter.toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }
}
