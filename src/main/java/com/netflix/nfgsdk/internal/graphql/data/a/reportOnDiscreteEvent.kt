/*
 * Converts a GraphQL response tree between JSON and typed Kotlin objects, with one Adapter object
 * for each nested selection. Parsing starts at ParseErrorAdapter, which reads ngpCheckAccess
 * through RequestAdapter. RequestAdapter reads __typename and, by type condition, hands the same
 * object to ResourceLocationTypeAdapter or ValueOfAdapter. ResourceLocationTypeAdapter reaches
 * NetworkErrorAdapter, which branches the same way into ValuesAdapter or ServerErrorAdapter. Each
 * fromJson gathers fields in a loop keyed by reader.selectName, and each toJson writes the same
 * names back in list order.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.d.reInit
import com.netflix.nfgsdk.internal.graphql.data.d.startSession
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.EventSender
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.ParseError
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.Request
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.ServerError
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.valueOf
import com.netflix.nfgsdk.internal.graphql.data.eventAdded.values

/**
 * Serves only as a namespace, so callers refer to the adapters as
 * reportOnDiscreteEvent.ParseErrorAdapter and so on.
 */
class reportOnDiscreteEvent {
    /**
     * Handles the root selection, whose only field is ngpCheckAccess. That field goes through
     * RequestAdapter wrapped in obj(true), which buffers the nested object so RequestAdapter can
     * rewind over it. The nullable() wrapper lets a JSON null produce a null ngpCheckAccess.
     */
    object ParseErrorAdapter : Adapter<ParseError> {
        /**
         * The position of each name in this list is the index selectName returns for it, and that
         * index is the branch number in the when below.
         */
        private val names: List<String> = listOf(
            "ngpCheckAccess"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ParseError {  
            var ngpCheckAccess: Request? =
                null

            // selectName returns the index of the next listed field, or -1 once no listed field
            // remains in the object. The -1 falls into else and ends the loop, so a field that
            // never appears keeps its initial null.
            while (true) {  
                  when (reader.selectName(names)) {  
                      0 -> ngpCheckAccess =
                      RequestAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without ngpCheckAccess still yields a ParseError, holding null rather
            // than failing.
            return ParseError(
                ngpCheckAccess = ngpCheckAccess
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: ParseError
        ) {
            // The name is always written, followed by either the nested object or a JSON null,
            // through the same buffered, nullable wrapper used for reading.
            writer.name("ngpCheckAccess")
            RequestAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpCheckAccess)
        }
    }

    /**
     * Parses a polymorphic object whose fragments depend on __typename. In this file it is only
     * called through obj(true) from ResourceLocationTypeAdapter, which buffers the object so the
     * rewind calls below can restart it.
     */
    object NetworkErrorAdapter : Adapter<NetworkError> {
        private val names: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NetworkError {  
            var __typename: String? = null  
            // The two type conditions name different types, so one __typename can fill at most one
            // of values and serverError.
            var values: values? = null  
            var serverError: ServerError? = null  

            while (true) {  
                when (reader.selectName(names)) {  
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragments cannot be chosen without __typename, so an object lacking it fails
            // here with IllegalStateException before any fragment is read.
            check(__typename != null) {
                "__typename was not found"
            }

            // Each fragment whose type condition matches __typename reads the object again
            reader.rewind()
            // Example: __typename "NGPLimits" makes this test true and the next one false. The
            // result is onNGPLimits from ValuesAdapter and a null onNGPLimitsExceededError. A
            // __typename matching neither condition leaves both null.
            if (possibleTypes("NGPLimits").evaluate(customScalarAdapters.variables(), __typename)) {
                values = ValuesAdapter.fromJson(reader, customScalarAdapters)
            }
            // ValuesAdapter may already have moved the reader past the fields that
            // ServerErrorAdapter needs, so the reader is reset even when the first condition
            // failed.
            reader.rewind()
            if (possibleTypes("NGPLimitsExceededError").evaluate(customScalarAdapters.variables(), __typename)) {
                serverError = ServerErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            return NetworkError(
                __typename = __typename,
                onNGPLimits = values,
                onNGPLimitsExceededError = serverError
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: NetworkError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment adapters write their fields straight into the current object without a name
            // of their own. The output is one flat object: __typename followed by the fields of
            // whichever fragment is present.
            if (value.onNGPLimits != null) {
                ValuesAdapter.toJson(writer, customScalarAdapters, value.onNGPLimits)
            }
            if (value.onNGPLimitsExceededError != null) {
                ServerErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPLimitsExceededError)
            }
        }
    }

    /**
     * Maps an object with a single optional string field, value. ServerErrorAdapter uses it for
     * its localizedString field.
     */
    object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
        private val names: List<String> = listOf(
            "value"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NoConnectionError {  
            var value: String? = null  

            while (true) {  
                 when (reader.selectName(names)) {  
                      // NullableStringAdapter turns a JSON null into a Kotlin null. An absent
                      // field also leaves value null, so both cases give the same result.
                      0 -> value = NullableStringAdapter.fromJson(reader,
                          customScalarAdapters)
                    else -> break
                }
            }
            return NoConnectionError(
                value = value
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: NoConnectionError
        ) {
            // value is always written, and appears as a JSON null when the property is null.
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Same shape as NoConnectionErrorAdapter but builds an AuthFailureError. ValueOfAdapter uses
     * it for its localizedString field.
     */
    object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
        private val names: List<String> = listOf(
            "value"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            AuthFailureError {  
            var value: String? = null  

            while (true) {  
                when (reader.selectName(names)) {
                     0 -> value = NullableStringAdapter.fromJson(reader,
                          customScalarAdapters)
                    else -> break
                }
            }
            return AuthFailureError(
                value = value
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: AuthFailureError
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Reads the ngpCheckAccess object and chooses by __typename between the NGPAccess fragment
     * (ResourceLocationTypeAdapter) and the NGPAccessDeniedError fragment (ValueOfAdapter). It
     * works the same way NetworkErrorAdapter does one level further down, and relies on
     * ParseErrorAdapter's obj(true) for rewinding.
     */
    object RequestAdapter : Adapter<Request> {
        private val names: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Request {  
            var __typename: String? = null  
            var type: ResourceLocationType? = null  
            var accessDeniedError: valueOf? = null  

            while (true) {  
                when (reader.selectName(names)) {
                     0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Neither fragment can be chosen without __typename, so parsing stops with
            // IllegalStateException.
            check(__typename != null) {
                "__typename was not found"
            }

            // Each fragment whose type condition matches __typename reads the object again
            reader.rewind()
            if (possibleTypes("NGPAccess").evaluate(customScalarAdapters.variables(), __typename)) {
                type = ResourceLocationTypeAdapter.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            // Example: __typename "NGPAccessDeniedError" fails the NGPAccess test above, so only
            // onNGPAccessDeniedError is filled and onNGPAccess stays null.
            if (possibleTypes("NGPAccessDeniedError").evaluate(customScalarAdapters.variables(), __typename)) {
                accessDeniedError = ValueOfAdapter.fromJson(reader, customScalarAdapters)
            }
            return Request(
                __typename = __typename,
                onNGPAccess = type,
                onNGPAccessDeniedError = accessDeniedError
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: Request
        ) {
            // The fields of any present fragment are merged into this object after __typename. A
            // null fragment writes nothing.
            writer.name("__typename")  
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNGPAccess != null) {
                ResourceLocationTypeAdapter.toJson(writer, customScalarAdapters, value.onNGPAccess)
            }
            if (value.onNGPAccessDeniedError != null) {
                ValueOfAdapter.toJson(writer, customScalarAdapters, value.onNGPAccessDeniedError)
            }
        }
    }

    /**
     * Reads the NGPAccess fragment, which has an optional renewedAccessToken object and a required
     * limits object.
     */
    object ResourceLocationTypeAdapter : Adapter<ResourceLocationType> {
        private val names: List<String> = listOf(
            "renewedAccessToken",
            "limits"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ResourceLocationType {  
            var renewedAccessToken: EventSender? = null  
            var limits: NetworkError? = null  

            while (true) {  
                  when (reader.selectName(names)) {  
                      0 -> renewedAccessToken =
                      EventSenderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                      // limits is read through obj(true) because NetworkErrorAdapter rewinds over
                      // the object to read its fragments. Unlike renewedAccessToken, it has no
                      // nullable() wrapper.
                      1 -> limits =
                      NetworkErrorAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // limits!! throws NullPointerException when the object has no limits field, so a
            // missing field fails the parse rather than producing a partial result.
            return ResourceLocationType(
                renewedAccessToken = renewedAccessToken,
                limits = limits!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: ResourceLocationType
        ) {
            writer.name("renewedAccessToken")  
            EventSenderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.renewedAccessToken)
            writer.name("limits")  
            NetworkErrorAdapter.obj(true).toJson(writer, customScalarAdapters, value.limits)
        }
    }

    /**
     * Reads the NGPAccessDeniedError fragment, which has a required action and an optional
     * localizedString object.
     */
    object ValueOfAdapter : Adapter<valueOf> {
        private val names: List<String> = listOf(
            "action",
            "localizedString"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf {
            var action: startSession? = null  
            var localizedString: AuthFailureError? = null  

            while (true) {  
                  when (reader.selectName(names)) {  
                      // action is read directly by JSONException.NoConnectionError from package
                      // d.a, with no obj() or nullable() wrapper around it.
                      0 -> action =
                      com.netflix.nfgsdk.internal.graphql.data.d.a.JSONException.NoConnectionError.fromJson(reader,
                          customScalarAdapters)
                      1 -> localizedString =
                      AuthFailureErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // action!! makes a missing action field fail with NullPointerException, while
            // localizedString may stay null.
            return valueOf(
                action = action!!,
                localizedString = localizedString
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: valueOf
        ) {
            // Both fields are written in the order of names, using the same adapters as fromJson,
            // so the written shape matches what fromJson reads.
            writer.name("action")
            com.netflix.nfgsdk.internal.graphql.data.d.a.JSONException.NoConnectionError.toJson(writer,
                customScalarAdapters, value.action)
            writer.name("localizedString")
            AuthFailureErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
        }
    }

    /**
     * Reads the NGPLimits fragment, whose only field, ngpToken, is a required string.
     */
    object ValuesAdapter : Adapter<values> {
        private val names: List<String> = listOf(
            "ngpToken"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            values {
            var ngpToken: String? = null  

            while (true) {  
                when (reader.selectName(names)) {  
                     0 -> ngpToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If the object has no ngpToken, the !! here throws NullPointerException instead of
            // building values.
            return values(
                ngpToken = ngpToken!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: values
        ) {
            writer.name("ngpToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.ngpToken)
        }
    }

    /**
     * Reads the NGPLimitsExceededError fragment. Both of its fields, reason and localizedString,
     * are optional.
     */
    object ServerErrorAdapter : Adapter<ServerError> {
        private val names: List<String> = listOf(
            "reason",
            "localizedString"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ServerError {  
            var reason: reInit? = null  
            var localizedString: NoConnectionError? = null  

            while (true) {  
                when (reader.selectName(names)) {  
                    // reason uses the NetworkError adapter from package d.a wrapped in nullable(),
                    // so a JSON null gives a null reason. localizedString is an object read
                    // through NoConnectionErrorAdapter.
                    0 -> reason =
                     com.netflix.nfgsdk.internal.graphql.data.d.a.`Request$ResourceLocationType`.NetworkError.nullable().fromJson(reader, customScalarAdapters)
                    1 -> localizedString =
                     NoConnectionErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ServerError(
                reason = reason,
                localizedString = localizedString
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: ServerError
        ) {
            // Both names are always written. A null reason or localizedString becomes a JSON null
            // through the nullable() wrappers.
            writer.name("reason")  
            com.netflix.nfgsdk.internal.graphql.data.d.a.`Request$ResourceLocationType`.NetworkError.nullable().toJson(writer, customScalarAdapters, value.reason)
            writer.name("localizedString")
            NoConnectionErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
        }
    }

    /**
     * Reads the renewedAccessToken object, whose single token string is required.
     */
    object EventSenderAdapter : Adapter<EventSender> {
        private val names: List<String> = listOf(
            "token"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            EventSender {  
            var token: String? = null  

            while (true) {  
                when (reader.selectName(names)) {  
                     0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // token!! throws NullPointerException if the object lacks token. A null
            // renewedAccessToken itself is handled earlier, by nullable() in
            // ResourceLocationTypeAdapter, so this adapter only runs for an actual object.
            return EventSender(
                token = token!!
            )
        }
  
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: EventSender
        ) {
            writer.name("token")
            StringAdapter.toJson(writer, customScalarAdapters, value.token)
        }
    }
}
