/*
 * Converts the ngpAchievements result between JSON and the NoConnectionError data classes.
 * DataAdapter handles the root object and reads the list through NgpAchievementAdapter, wrapped in
 * a buffered object adapter. Each list element is read twice: first for __typename, then, after a
 * rewind, by the reader in the fragment package, and that rewind is why buffering is needed.
 * Writing follows the same path in reverse and emits __typename before the fragment fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError

class AchievementsAdapters {

    object DataAdapter : Adapter<NoConnectionError.JSONException> {
        /**
         * The position of a key in this list is the index that selectName returns, so the when
         * branches in read must match this order.
         */
        private val RESPONSE_NAMES = listOf("ngpAchievements")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NoConnectionError.JSONException = read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NoConnectionError.JSONException) =
            write(writer, adapters, value)

        /**
         * Reads keys until selectName returns something other than 0; if ngpAchievements never
         * appears, the !! below throws a NullPointerException.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.JSONException {
            var _ngpAchievements: List<NoConnectionError.NetworkError>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // buffered = true lets each element's adapter rewind the reader, which
                    // NgpAchievementAdapter.read relies on.
                    0 -> _ngpAchievements = NgpAchievementAdapter.obj(buffered = true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NoConnectionError.JSONException(
                _ngpAchievements!!
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError.JSONException) {
            writer.name("ngpAchievements")
            NgpAchievementAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.NoConnectionError())
        }
    }

    object NgpAchievementAdapter : Adapter<NoConnectionError.NetworkError> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NoConnectionError.NetworkError = read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NoConnectionError.NetworkError) =
            write(writer, adapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.NetworkError {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename fails here with an IllegalStateException carrying this message,
            // before the rewind.
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the same object again from its start for the fragment fields
            reader.rewind()
            // The fragment reader starts again from the beginning of the object, so the fragment
            // value comes entirely from this second pass.
            val fragmentData =
                com.netflix.nfgsdk.internal.graphql.data.fragment.valueOf.JSONException.JSONException.NetworkError(reader, customScalarAdapters)
            return NoConnectionError.NetworkError(
                __typename,
                fragmentData
            )
        }

        /**
         * Both calls write into the object opened by the obj() wrapper, giving one flat object
         * that holds __typename and the fragment's fields.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError.NetworkError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            com.netflix.nfgsdk.internal.graphql.data.fragment.valueOf.JSONException.JSONException.ParseError(writer, customScalarAdapters, value.AuthFailureError())
        }
    }
}
