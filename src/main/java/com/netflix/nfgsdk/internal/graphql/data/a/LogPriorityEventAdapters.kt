/*
 * Converts three nested result shapes between JSON and Kotlin objects, each with one fixed field
 * name. NoConnectionError holds one ParseError under revokePushConsent, ParseError holds an
 * optional list of optional NetworkError entries under infos, and NetworkError holds an optional
 * boolean under success. Each nested level goes through obj(), which opens and closes the inner
 * JSON object, so each fromJson sees only its own object's field names.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.ParseError

class LogPriorityEventAdapters {
    object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
        private val names = listOf("revokePushConsent")
        /**
         * The loop runs while selectName matches the single listed name, so a repeated key keeps
         * the last value; any other name or the end of the object stops it.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
            var revokePushConsent: ParseError? = null
            // Reads fields as long as the next name is a known one
            while (reader.selectName(names) == 0) {
                revokePushConsent = ParseErrorAdapter.obj().fromJson(reader, customScalarAdapters)
            }
            // revokePushConsent is required: if the key never appeared, the !! throws
            // NullPointerException.
            return NoConnectionError(
                revokePushConsent = revokePushConsent!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError) {
            writer.name("revokePushConsent")
            ParseErrorAdapter.obj().toJson(writer, customScalarAdapters, value.revokePushConsent)
        }
    }

    object NetworkErrorAdapter : Adapter<NetworkError> {
        private val names = listOf("success")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
            var success: Boolean? = null
            while (reader.selectName(names) == 0) {
                success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            }
            // A missing success key and an explicit null both give success = null.
            return NetworkError(
                success = success
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetworkError) {
            writer.name("success")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        }
    }

    object ParseErrorAdapter : Adapter<ParseError> {
        private val names = listOf("infos")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
            var infos: List<NetworkError?>? = null
            while (reader.selectName(names) == 0) {
                // For example, "infos": [{"success": true}, null] reads as a list holding
                // NetworkError(success = true) and null, while "infos": null gives null for the
                // whole list.
                infos = NetworkErrorAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
            }
            return ParseError(
                infos = infos
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseError) {
            writer.name("infos")
            // The key is always written, so a null infos goes out as "infos": null rather than
            // being left out.
            NetworkErrorAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.infos)
        }
    }
}
