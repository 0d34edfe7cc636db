/*
 * Converts the response of NgpLoginConfigurationQuery between JSON and its generated Kotlin types,
 * with one adapter object for each type. DataAdapter is the entry point: it reads the login
 * configuration and the country list by handing them to AuthFailureErrorAdapter and
 * JSONExceptionAdapter, which in turn hand off to the adapters for the nested objects. Each nested
 * adapter is called through obj(), which opens and closes the JSON object around the
 * field-by-field reading and writing done here, while nullable() and list() handle JSON null and
 * arrays. Every fromJson works the same way: it collects fields in local variables until
 * selectName finds no further name, then builds the type.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.NgpLoginConfiguration as AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Country as JSONException
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.CustomerSupport as NetworkError
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Name as ParseError
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.RecaptchaConfiguration as Request
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.UserLoginId as ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Password as values

/**
 * Holds no state and only groups the adapter objects, each a singleton that can be shared across
 * calls.
 */
class NgpLoginConfigurationQueryAdapters {
    /**
     * Adapter for the query's Country type, imported as JSONException, one element of the
     * countries list; code is required, while phoneCodePrefix and the nested name object may be
     * null.
     */
    object JSONExceptionAdapter : Adapter<JSONException> {
        /**
         * The order here must match the when branches in fromJson, because selectName returns the
         * position of the matched name in this list.
         */
        private val names = listOf("phoneCodePrefix", "code", "name")
        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: JSONException
        ) {
            // Writes the three keys in a fixed order into an object the caller has already opened,
            // as the obj() wrapper in DataAdapter does; toJson itself writes no braces.
            value.run {
                writer.name("phoneCodePrefix")
                NullableStringAdapter.toJson(writer, adapters, value.NetworkError())
                writer.name("code")
                // StringAdapter is used because code is non-null in the model.
                StringAdapter.toJson(writer, adapters, value.NoConnectionError())
                writer.name("name")
                // The nested name object goes through obj() so it gets its own braces, and
                // nullable() writes JSON null when it is absent.
                ParseErrorAdapter.obj().nullable().toJson(
                    writer,
                    adapters,
                    value.ParseError()
                )
            }
        }

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): JSONException {
            // Every field starts as null, so a key missing from the response leaves it null; a
            // repeated key overwrites the earlier value.
            var phoneCodePrefix: String? = null
            var code: String? = null
            var name: ParseError? = null
            // The loop leaves only through the return in the else branch; if code never arrived,
            // code!! throws NullPointerException instead of building a Country that lacks a
            // required field.
            while (true) {
                // selectName yields no known index once the object has no further names
                when (reader.selectName(this.names)) {
                    0 -> phoneCodePrefix = NullableStringAdapter.fromJson(
                        reader,
                        adapters
                    )
                    1 -> code = StringAdapter.fromJson(
                        reader,
                        adapters
                    )
                    2 -> name = ParseErrorAdapter.obj().nullable().fromJson(
                        reader,
                        adapters
                    )
                    else -> return JSONException(
                        phoneCodePrefix,
                        code!!,
                        name
                    )
                }
            }
        }
    }

    /**
     * Reads and writes the CustomerSupport type, which holds a single nullable phoneNumber; an
     * empty object gives an instance whose phoneNumber is null.
     */
    object NetworkErrorAdapter : Adapter<NetworkError> {
        private val names = listOf("phoneNumber")
        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: NetworkError
        ) {
            value.run {
                writer.name("phoneNumber")
                // On this type the accessor named JSONException supplies the phoneNumber value.
                NullableStringAdapter.toJson(writer, adapters, value.JSONException())
            }
        }

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): NetworkError {
            var phoneNumber: String? = null
            while (true) {
                when (reader.selectName(this.names)) {
                    0 -> phoneNumber = NullableStringAdapter.fromJson(
                        reader,
                        adapters
                    )
                    else -> return NetworkError(phoneNumber)
                }
            }
        }
    }

    /**
     * Top-level adapter for the query Data. Its fromJson reads names without calling beginObject,
     * so the reader must already be inside the data object when it is called.
     */
    object DataAdapter : Adapter<Data> {
        private val names = listOf("ngpLoginConfiguration", "countries")
        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: Data
        ) {
            value.run {
                writer.name("ngpLoginConfiguration")
                // The login configuration is written as its own nested object, or as JSON null
                // when the accessor returns null.
                AuthFailureErrorAdapter.obj().nullable().toJson(
                    writer,
                    adapters,
                    value.ParseError()
                )
                writer.name("countries")
                // list() writes a JSON array with each country as its own object; nullable() sits
                // outside list(), so the whole array may be null but single elements may not.
                JSONExceptionAdapter.obj().list().nullable().toJson(
                    writer,
                    adapters,
                    value.NoConnectionError()
                )
            }
        }

        /**
         * Both fields are nullable, so a missing key never throws at this level; an empty object
         * gives Data(null, null).
         */
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Data {
            var ngpLoginConfiguration: AuthFailureError? = null
            var countries: List<JSONException>? = null
            while (true) {
                when (reader.selectName(this.names)) {
                    0 -> ngpLoginConfiguration = AuthFailureErrorAdapter.obj().nullable().fromJson(
                        reader,
                        adapters
                    )
                    1 -> countries = JSONExceptionAdapter.obj().list().nullable().fromJson(
                        reader,
                        adapters
                    )
                    else -> return Data(ngpLoginConfiguration, countries)
                }
            }
        }
    }

    /**
     * Handles the Name type nested in each country, which holds one nullable value string.
     */
    object ParseErrorAdapter : Adapter<ParseError> {
        private val names = listOf("value")
        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: ParseError
        ) {
            value.run {
                writer.name("value")
                // On this type the accessor named ParseError supplies value.
                NullableStringAdapter.toJson(writer, adapters, value.ParseError())
            }
        }

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): ParseError {
            var value: String? = null
            while (true) {
                when (reader.selectName(this.names)) {
                    0 -> value = NullableStringAdapter.fromJson(
                        reader,
                        adapters
                    )
                    else -> return ParseError(value)
                }
            }
        }
    }

    /**
     * Handles the login configuration object: flowKey is required, and the other four fields are
     * nested objects that may each be null.
     */
    object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
        /**
         * Five names, matching when branches 0 to 4 in fromJson.
         */
        private val names =
            listOf("flowKey", "recaptchaConfiguration", "userLoginId", "password", "customerSupport")
        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: AuthFailureError
        ) {
            value.run {
                writer.name("flowKey")
                // The accessor names do not follow the JSON keys; each accessor is paired with its
                // key only by the writer.name call just above it.
                StringAdapter.toJson(writer, adapters, value.NetworkError())
                writer.name("recaptchaConfiguration")
                RequestAdapter.obj().nullable().toJson(
                    writer,
                    adapters,
                    value.ParseError()
                )
                writer.name("userLoginId")
                ResourceLocationTypeAdapter.obj().nullable().toJson(
                    writer,
                    adapters,
                    value.AuthFailureError()
                )
                writer.name("password")
                ValuesAdapter.obj().nullable().toJson(writer, adapters, value.JSONException())
                writer.name("customerSupport")
                NetworkErrorAdapter.obj().nullable().toJson(
                    writer,
                    adapters,
                    value.NoConnectionError()
                )
            }
        }

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): AuthFailureError {
            // If flowKey never arrives, flowKey!! in the else branch throws NullPointerException,
            // and the exception passes up through DataAdapter, so the whole response fails to
            // parse.
            var flowKey: String? = null
            var recaptchaConfiguration: Request? = null
            var userLoginId: ResourceLocationType? = null
            var password: values? = null
            var customerSupport: NetworkError? = null
            while (true) {
                when (reader.selectName(this.names)) {
                    0 -> flowKey = StringAdapter.fromJson(
                        reader,
                        adapters
                    )
                    1 -> recaptchaConfiguration = RequestAdapter.obj().nullable().fromJson(
                        reader,
                        adapters
                    )
                    2 -> userLoginId = ResourceLocationTypeAdapter.obj().nullable().fromJson(
                        reader,
                        adapters
                    )
                    // Password rules are read by ValuesAdapter, which has the same three keys as
                    // the userLoginId adapter but builds a different type.
                    3 -> password = ValuesAdapter.obj().nullable().fromJson(
                        reader,
                        adapters
                    )
                    4 -> customerSupport = NetworkErrorAdapter.obj().nullable().fromJson(
                        reader,
                        adapters
                    )
                    else -> return AuthFailureError(
                        flowKey!!,
                        recaptchaConfiguration,
                        userLoginId,
                        password,
                        customerSupport
                    )
                }
            }
        }
    }

    /**
     * Handles the Password type: length limits and a pattern, all nullable, so an empty object
     * gives values(null, null, null).
     */
    object ValuesAdapter : Adapter<values> {
        private val names = listOf("minLength", "maxLength", "validationPattern")
        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: values) {
            value.run {
                writer.name("minLength")
                // The accessor named AuthFailureError supplies minLength and JSONException
                // supplies maxLength; swapping them would swap the two limits in the output.
                NullableIntAdapter.toJson(writer, adapters, value.AuthFailureError())
                writer.name("maxLength")
                NullableIntAdapter.toJson(writer, adapters, value.JSONException())
                writer.name("validationPattern")
                NullableStringAdapter.toJson(writer, adapters, value.NoConnectionError())
            }
        }

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): values {
            var minLength: Int? = null
            var maxLength: Int? = null
            var validationPattern: String? = null
            while (true) {
                when (reader.selectName(this.names)) {
                    0 -> minLength = NullableIntAdapter.fromJson(
                        reader,
                        adapters
                    )
                    1 -> maxLength = NullableIntAdapter.fromJson(
                        reader,
                        adapters
                    )
                    2 -> validationPattern = NullableStringAdapter.fromJson(
                        reader,
                        adapters
                    )
                    else -> return values(
                        minLength,
                        maxLength,
                        validationPattern
                    )
                }
            }
        }
    }

    /**
     * Handles the recaptcha settings, the only object here whose fields are all required, so both
     * are read and written with non-nullable adapters.
     */
    object RequestAdapter : Adapter<Request> {
        private val names = listOf("siteKey", "timeoutMs")
        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: Request
        ) {
            value.run {
                writer.name("siteKey")
                StringAdapter.toJson(writer, adapters, value.AuthFailureError())
                writer.name("timeoutMs")
                // IntAdapter writes timeoutMs as a JSON number, taken as is with no unit
                // conversion.
                IntAdapter.toJson(writer, adapters, value.NoConnectionError())
            }
        }

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): Request {
            var siteKey: String? = null
            var timeoutMs: Int? = null
            // An object that lacks either key throws at the !! in the else branch; for example
            // {"siteKey": "k"} reaches the return with timeoutMs still null.
            while (true) {
                when (reader.selectName(this.names)) {
                    0 -> siteKey = StringAdapter.fromJson(
                        reader,
                        adapters
                    )
                    1 -> timeoutMs = IntAdapter.fromJson(
                        reader,
                        adapters
                    )
                    else -> return Request(
                        siteKey!!,
                        timeoutMs!!
                    )
                }
            }
        }
    }

    /**
     * Same layout as ValuesAdapter, used for the userLoginId field; the two key lists are
     * separate, so a change to one must be made to the other by hand.
     */
    object ResourceLocationTypeAdapter : Adapter<ResourceLocationType> {
        private val names = listOf("minLength", "maxLength", "validationPattern")
        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ResourceLocationType) {
            value.run {
                writer.name("minLength")
                NullableIntAdapter.toJson(writer, adapters, value.AuthFailureError())
                writer.name("maxLength")
                NullableIntAdapter.toJson(writer, adapters, value.JSONException())
                writer.name("validationPattern")
                NullableStringAdapter.toJson(writer, adapters, value.NoConnectionError())
            }
        }

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ResourceLocationType {
            var minLength: Int? = null
            var maxLength: Int? = null
            var validationPattern: String? = null
            // For example {"maxLength": 20} sets only index 1, then returns
            // ResourceLocationType(null, 20, null).
            while (true) {
                when (reader.selectName(this.names)) {
                    0 -> minLength = NullableIntAdapter.fromJson(
                        reader,
                        adapters
                    )
                    1 -> maxLength = NullableIntAdapter.fromJson(
                        reader,
                        adapters
                    )
                    2 -> validationPattern = NullableStringAdapter.fromJson(
                        reader,
                        adapters
                    )
                    else -> return ResourceLocationType(
                        minLength,
                        maxLength,
                        validationPattern
                    )
                }
            }
        }
    }


}
