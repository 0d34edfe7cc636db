/*
 * Defines the NgpCreateSSOToken GraphQL mutation, which takes no arguments and returns a single
 * string field, createSSOToken. Apollo sends it using id(), document() and name(), and adapter()
 * parses the response into Data.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.endSession

class canSendEvent : Mutation<canSendEvent.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    // The operation has no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = endSession.DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.netflix.nfgsdk.internal.graphql.data.d.getSession.NoConnectionError.NetworkError()
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.e.eventAdded.AuthFailureError())
        .build()

    /**
     * The token is a non-null String, so Data is only built when the response carries a value for
     * createSSOToken; ParseError() returns that value.
     */
    data class Data(
        val createSSOToken: String
    ) : Mutation.Data {
        fun ParseError(): String = createSSOToken
    }

    companion object {
        const val OPERATION_ID: String =
                "e8e597a723e2acffa863bf0ae9745aea61ab55b1bcdba8642d643feb95429552"

        /**
         * The document has no argument list, which matches serializeVariables writing nothing.
         */
        val OPERATION_DOCUMENT: String =
                "mutation NgpCreateSSOToken { createSSOToken }"

        const val OPERATION_NAME: String = "NgpCreateSSOToken"
    }
}
