/*
 * Defines the upiSetHandle GraphQL mutation, which sends one required handle string and reads back
 * a result that is one of four concrete types. The client writes the handle through
 * UpiSetHandleVariablesAdapter and sends OPERATION_DOCUMENT or its ID. It then parses the reply
 * with the UpiSetHandleAdapters.Data adapter into ParseError, which serves as the mutation's data
 * type. Inside that result, UpiSetHandle keeps __typename plus one nullable field per inline
 * fragment. The success branch carries the new handle, and each of the three error branches
 * carries an alert built from the shared AlertFields fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.UpiSetHandleAdapters
import com.netflix.nfgsdk.internal.graphql.data.a.UpiSetHandleVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.getSession
import com.netflix.nfgsdk.internal.graphql.data.e.UpiSetHandleSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import java.io.IOException

/**
 * Mutation that calls the `upiSetHandle` API to set a user handle.
 */
public data class cancelSession(public val handle: String) : Mutation<cancelSession.ParseError> {
    /**
     * This is the text sent when the client does not use the persisted ID.
     */
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    /**
     * This ID identifies the same operation as OPERATION_DOCUMENT for clients that send IDs
     * instead of text.
     */
    public override fun id(): String = OPERATION_ID

    @Throws(IOException::class)
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes the handle property as the required $handle variable; an IOException from the
        // writer propagates.
        UpiSetHandleVariablesAdapter.write(writer,
                customScalarAdapters, this)
    }

    /**
     * The response is parsed into ParseError, not into a type named Data, because ParseError is
     * what implements Mutation.Data here.
     */
    public override fun adapter(): Adapter<ParseError> =
            UpiSetHandleAdapters.Data.obj()

    /**
     * The root field is named data, and its sub-selections come from
     * UpiSetHandleSelections.selections().
     */
    public override fun rootField(): CompiledField =
            CompiledField.Builder("data", getSession.NoConnectionError.NetworkError())
                    .selections(UpiSetHandleSelections.selections())
                    .build()

    public companion object {
        public const val OPERATION_ID: String =
                "fe304fcb786eec7c0bf52c29e06961582d9ffc6beb6cb4eb3728e69b90ca934b"

        // The value is lowercase, matching the operation name written in OPERATION_DOCUMENT.
        public const val OPERATION_NAME: String = "upiSetHandle"

        // The four inline fragments on the upiSetHandle result map one-to-one to the four nullable
        // fields of UpiSetHandle. The three error fragments each select alert through alertFields,
        // which in turn nests localizedStringFields.
        public val OPERATION_DOCUMENT: String = "mutation upiSetHandle(\$handle: String!) { upiSetHandle(handle: \$handle) { __typename ... on UPISetHandleSuccess { handle { __typename fullHandle } } ... on UPIHandleValidationError { __typename alert { __typename ...alertFields } } ... on UPIHandleModerationError { __typename alert { __typename ...alertFields } } ... on UPIHandleUnavailableError { __typename alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"
    }

    /**
     * upiSetHandle is nullable, so callers must handle a null result; ParseError() returns the
     * same value.
     */
    public data class ParseError(
        public val upiSetHandle: UpiSetHandle?,
    ) : Mutation.Data {
      fun ParseError(): UpiSetHandle? = upiSetHandle
    }

    /**
     * __typename tells which concrete type the server returned, and the four branch fields mirror
     * the inline fragments in the query. Each accessor method simply returns its matching
     * property.
     */
    public data class UpiSetHandle(
        public val __typename: String,
        public val onUPISetHandleSuccess: OnUPISetHandleSuccess?,
        public val onUPIHandleValidationError: OnUPIHandleValidationError?,
        public val onUPIHandleModerationError: OnUPIHandleModerationError?,
        public val onUPIHandleUnavailableError: OnUPIHandleUnavailableError?,
    ) {
      fun AuthFailureError(): String = __typename
      fun NetworkError(): OnUPISetHandleSuccess? = onUPISetHandleSuccess
      fun JSONException(): OnUPIHandleValidationError? = onUPIHandleValidationError
      fun ParseError(): OnUPIHandleModerationError? = onUPIHandleModerationError
      fun NoConnectionError(): OnUPIHandleUnavailableError? = onUPIHandleUnavailableError
    }

    /**
     * handle is nullable, and so is fullHandle inside it, so a success branch may still lack a
     * usable handle string.
     */
    public data class OnUPISetHandleSuccess(
        public val handle: values?,
    ) {
      fun AuthFailureError(): values? = handle
    }

    /**
     * values holds only what the success fragment selects from handle: its __typename and
     * fullHandle.
     */
    public data class values(
        public val __typename: String,
        public val fullHandle: String?,
    )

    /**
     * The validation-error branch carries an optional alert.
     */
    public data class OnUPIHandleValidationError(
        public val __typename: String,
        public val alert: Alert?,
    ) {
      fun NoConnectionError(): Alert? = alert
    }

    /**
     * Alert, Alert1 and Alert2 have identical shapes. Each one belongs to a different error
     * branch, because each inline fragment selects its own alert field.
     */
    public data class Alert(
        public val __typename: String,
        public val alertFields: AlertFields,
    ) {
      fun NoConnectionError(): AlertFields = alertFields
    }

    /**
     * The moderation-error branch uses Alert1 for its alert, which AuthFailureError() returns.
     */
    public data class OnUPIHandleModerationError(
        public val __typename: String,
        public val alert: Alert1?,
    ) {
      fun AuthFailureError(): Alert1? = alert
    }

    /**
     * Alert1 exposes its AlertFields through JSONException(), while Alert uses
     * NoConnectionError().
     */
    public data class Alert1(
        public val __typename: String,
        public val alertFields: AlertFields,
    ) {
      fun JSONException(): AlertFields = alertFields
    }

    public data class OnUPIHandleUnavailableError(
        public val __typename: String,
        public val alert: Alert2?,
    ) {
      fun NetworkError(): Alert2? = alert
    }

    /**
     * Alert2 serves the unavailable-handle branch and exposes its AlertFields through
     * NoConnectionError().
     */
    public data class Alert2(
        public val __typename: String,
        public val alertFields: AlertFields,
    ) {
      fun NoConnectionError(): AlertFields = alertFields
    }
}
