/*
 * Converts the registerPushConsent response between JSON and the data classes imported from the
 * shouldSample package. Three object adapters nest inside each other. RegisterPushConsentAdapter
 * reads the root registerPushConsent key through InfosAdapter. InfosAdapter reads an optional
 * infos list whose elements go through SuccessAdapter, and each element holds one optional success
 * flag. Each read loop matches keys against its own RESPONSE_NAMES and stops when selectName
 * returns anything but 0; each write emits the key name and hands off to the inner adapter, while
 * the obj() wrapper supplies the braces.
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
import com.netflix.nfgsdk.internal.graphql.data.shouldSample.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.shouldSample.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.shouldSample.ParseError

class RegisterPushConsentAdapters {

    object InfosAdapter : Adapter<ParseError> {
        private val RESPONSE_NAMES = listOf("infos")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ParseError = read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ParseError) =
            write(writer, adapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
            var _infos: List<AuthFailureError?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The wrappers apply from the inside out, giving a nullable list of nullable
                    // objects; for example, "infos": [{"success": true}, null] yields a two-item
                    // list whose second item is null, and "infos": null yields null.
                    0 -> _infos =
                        SuccessAdapter.obj().nullable().list().nullable().fromJson(
                            reader,
                            customScalarAdapters
                        )
                    else -> break
                }
            }
            // If infos never appears, _infos stays null and ParseError is built with null instead
            // of failing.
            return ParseError(
                _infos
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseError) {
            writer.name("infos")
            // Uses the same wrapper chain as read, so a null list or null entries are written back
            // as JSON null.
            SuccessAdapter.obj().nullable().list().nullable().toJson(
                writer,
                customScalarAdapters,
                value.AuthFailureError()
            )
        }
    }

    object SuccessAdapter : Adapter<AuthFailureError> {
        private val RESPONSE_NAMES = listOf("success")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AuthFailureError = read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: AuthFailureError) =
            write(writer, adapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
            var _success: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableBooleanAdapter accepts JSON null, so both "success": null and a
                    // missing success key leave _success null.
                    0 -> _success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // No check on _success, unlike the root adapter, so an element with no success key
            // still builds an AuthFailureError.
            return AuthFailureError(
                _success
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthFailureError) {
            writer.name("success")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ParseError())
        }
    }


    object RegisterPushConsentAdapter : Adapter<NoConnectionError> {
        private val RESPONSE_NAMES = listOf("registerPushConsent")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NoConnectionError = read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NoConnectionError) =
            write(writer, adapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
            var _registerPushConsent: ParseError? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // No nullable() wrapper here, unlike infos, so this adapter expects
                    // registerPushConsent to hold an object.
                    0 -> _registerPushConsent =
                        InfosAdapter.obj().fromJson(
                            reader,
                            customScalarAdapters
                        )
                    else -> break
                }
            }
            // If registerPushConsent never appears, _registerPushConsent stays null and the !!
            // throws a NullPointerException.
            return NoConnectionError(
                _registerPushConsent!!
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError) {
            writer.name("registerPushConsent")
            // Writes the inner object under the registerPushConsent key through the same
            // InfosAdapter.obj() chain that read uses.
            InfosAdapter.obj().toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }
}
