/*
 * Defines an Apollo GraphQL query that sends one string variable, handle, and models the
 * upiHandleAvailability result as nested data classes. Apollo reads the fixed id, document text
 * and name through id(), document() and name(). Writing the variable, parsing the response and
 * building the root selection set are handed to separately defined adapters and selections.
 * Callers receive JSONException, whose nullable field holds a union result with two nullable
 * inline-fragment branches, each wrapping a shared fragment type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.debug
import com.netflix.nfgsdk.internal.graphql.data.a.error
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.eventAdded

/**
 * Query to check if a UPI handle is available.
 *
 * The response has one of two shapes:
 * - UPIHandleAvailable: includes a localized description to show to the user
 * - UPIHandleUnavailableError: includes an alert with title, message, error code and actions
 */
class reportOnStartSession(
    val handle: String
) : Query<reportOnStartSession.JSONException> {
    companion object {
        
        /**
         * Returned by id(), so Apollo can identify the operation by this value; it stays paired
         * with OPERATION_DOCUMENT.
         */
        const val OPERATION_ID: String = "9616a593a79f525102674a850710111e34fde38f11b8014ad4245f3775669ad8"
        
        /**
         * The ${'$'} escapes stop Kotlin string interpolation, so the sent text contains a literal
         * $handle. The query spreads the alertFields fragment, and that fragment in turn spreads
         * localizedStringFields for each label.
         */
        const val OPERATION_DOCUMENT: String = "query upiHandleAvailability(${'$'}handle: String!) { upiHandleAvailability(handle: ${'$'}handle) { __typename ... on UPIHandleAvailable { localizedDescription { __typename ...localizedStringFields } } ... on UPIHandleUnavailableError { alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"
        
        const val OPERATION_NAME: String = "upiHandleAvailability"
    }    

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The document declares handle as String!, so the value must always be written; the writing
     * itself is delegated to a function that receives this query.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        error.NoConnectionError(writer,
        customScalarAdapters, this)
    }

    /**
     * obj() wraps the adapter so it reads the response body as a JSON object and produces the
     * JSONException class below.
     */
    override fun adapter(): Adapter<JSONException> =
            debug.AuthFailureError.obj()

    /**
     * Apollo uses this compiled field tree, rooted at data, to match response fields when it works
     * with its normalized cache.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = EngagementState.NetworkError.JSONException(),
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.e.reportOnStartSession.AuthFailureError())
        .build()

    /**
     * Equality and hashCode depend on handle alone, so two instances built with the same handle
     * are interchangeable as map or set keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is reportOnStartSession) return false
        if (this.handle != other.handle) return false
        return true
    }

    override fun hashCode(): Int = handle.hashCode()

    /**
     * The label differs from the class name, so logs show UpiHandleAvailabilityQuery.
     */
    override fun toString(): String = "UpiHandleAvailabilityQuery(handle=$handle)"


    /**
     * Response data of the query.
     */
 data class JSONException(
  val upiHandleAvailability: UpiHandleAvailability?
) : Query.Data {
   fun NetworkError(): UpiHandleAvailability? = upiHandleAvailability
 }


 /**
  * Both fragment fields are nullable, so readers check them, together with __typename, rather than
  * assuming either one is set.
  */
 data class UpiHandleAvailability(
  val __typename: String,
  val onUPIHandleAvailable: OnUPIHandleAvailable?,
  val onUPIHandleUnavailableError: OnUPIHandleUnavailableError?
) {
   fun ParseError(): String = __typename
   fun NetworkError(): OnUPIHandleAvailable? = onUPIHandleAvailable
   fun NoConnectionError(): OnUPIHandleUnavailableError? = onUPIHandleUnavailableError
 }
 data class OnUPIHandleAvailable(
  val localizedDescription: LocalizedDescription?
) 
 data class LocalizedDescription(
  val __typename: String,
  val localizedStringFields: eventAdded
) 
 /**
  * alert is nullable even on this branch, so an error result may still carry no dialog content.
  */
 data class OnUPIHandleUnavailableError(
  val alert: Alert?
) {
   fun ParseError(): Alert? = alert
 }
 data class Alert(
  val __typename: String,
  val alertFields: AlertFields
) {
   fun ParseError(): AlertFields = alertFields
 }
}
