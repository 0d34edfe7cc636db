/*
 * Defines the Apollo GraphQL logout mutation NgpLogout, which takes no variables. The operation
 * gives the runtime its query text, name, root field and response adapter. The response parses
 * into ParseError (the Mutation.Data), whose nullable ngpLogout result is NetworkError.
 * NetworkError carries __typename and one nullable field per inline fragment: NoConnectionError
 * for NGPLogoutSuccess with a message, and AuthFailureError for NGPLogoutFailure with a reason.
 * Callers tell success from failure by which field is non-null or by __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.resetState

/**
 * Has no constructor parameters and does not override equals or hashCode, so instances compare by
 * identity even though they all describe the same operation.
 */
class removeExclusiveContext : Mutation<removeExclusiveContext.ParseError> {
    /**
     * obj() wraps ParseErrorAdapter as an object adapter that produces ParseError.
     */
    override fun adapter(): Adapter<ParseError> = resetState.ParseErrorAdapter.obj()

    /**
     * The selection set comes from removeContext.JSONException() in the selections package, which
     * is a different type from the removeContext mutation class in this package.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.d.getSession.NoConnectionError.NetworkError()
    )
        .selections(com.netflix.nfgsdk.internal.graphql.data.e.removeContext.JSONException())
        .build()

    /**
     * Writes nothing, because document() declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = Unit

    /**
     * Each inline fragment requests __typename again, and that value fills the __typename fields
     * of NoConnectionError and AuthFailureError.
     */
    override fun document(): String = "mutation NgpLogout { ngpLogout { __typename ... on NGPLogoutSuccess { __typename message } ... on NGPLogoutFailure { __typename reason } } }"

    /**
     * Matches the operation name declared in document().
     */
    override fun name(): String = "NgpLogout"

    override fun id(): String = ""

    /**
     * Mutation.Data holder; ngpLogout is nullable, and its hashCode gives 0 for null through
     * Kotlin's nullable extension.
     */
    class ParseError(
        private val ngpLogout: NetworkError?
    ) : Mutation.Data {
        fun ParseError(): NetworkError? = ngpLogout

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParseError) return false

            if (ngpLogout != other.ngpLogout) return false

            return true
        }

        override fun hashCode(): Int = ngpLogout.hashCode()

        override fun toString(): String = "Data(ngpLogout=$ngpLogout)"
    }

    /**
     * The ngpLogout union result: __typename names the concrete type, and onNGPLogoutSuccess and
     * onNGPLogoutFailure hold the inline-fragment data for the matching type.
     */
    class NetworkError(
        private val __typename: String,
        private val onNGPLogoutSuccess: NoConnectionError?,
        private val onNGPLogoutFailure: AuthFailureError?
    ) {
        fun AuthFailureError(): String = __typename

        fun JSONException(): NoConnectionError? = onNGPLogoutSuccess

        fun NetworkError(): AuthFailureError? = onNGPLogoutFailure

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError) return false

            if (__typename != other.__typename) return false
            if (onNGPLogoutSuccess != other.onNGPLogoutSuccess) return false
            if (onNGPLogoutFailure != other.onNGPLogoutFailure) return false

            return true
        }

        /**
         * Null branches add 0. For example, with both branches null the hash is 31 * 31 * h = 961
         * * h, where h is the __typename hash.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onNGPLogoutSuccess?.hashCode() ?: 0)
            result = 31 * result + (onNGPLogoutFailure?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "NgpLogout(__typename=$__typename, onNGPLogoutSuccess=$onNGPLogoutSuccess, onNGPLogoutFailure=$onNGPLogoutFailure)"
    }

    /**
     * Success branch; both its __typename and the server's message are non-null.
     */
    class NoConnectionError(
        private val __typename: String,
        private val message: String
    ) {
        fun NetworkError(): String = __typename

        fun JSONException(): String = message

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoConnectionError) return false

            if (__typename != other.__typename) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + message.hashCode()
            return result
        }

        override fun toString(): String = "OnNGPLogoutSuccess(__typename=$__typename, message=$message)"
    }

    /**
     * Failure branch; both its __typename and reason are non-null.
     */
    class AuthFailureError(
        private val __typename: String,
        private val reason: String
    ) {
        fun ParseError(): String = __typename

        fun NoConnectionError(): String = reason

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthFailureError) return false

            if (__typename != other.__typename) return false
            if (reason != other.reason) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + reason.hashCode()
            return result
        }

        override fun toString(): String = "OnNGPLogoutFailure(__typename=$__typename, reason=$reason)"
    }

    /**
     * Empty named companion object; it declares no members.
     */
    companion object JSONException
}
