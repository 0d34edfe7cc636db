/*
 * Defines the NgpProgressGetSlotIds GraphQL query, which lists progress slots with each slot's
 * client id and the id of its current snapshot. It has no variables. adapter() parses the response
 * into ParseError, a list of NoConnectionError entries that each wrap a NetworkError holding the
 * snapshot id, and rootField() takes its selections from e.ProgressSlots.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.flush
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState

class addContext : Query<addContext.ParseError> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    // The operation has no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<ParseError> = flush.ParseErrorAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = EngagementState.NetworkError.JSONException()
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.e.ProgressSlots.selections())
        .build()

    /**
     * The slot list is non-null but can be empty when no slots exist.
     */
    data class ParseError(
        val ngpProgress_slots: List<NoConnectionError>
    ) : Query.Data {
      fun NoConnectionError(): List<NoConnectionError> = ngpProgress_slots
    }

    /**
     * currentSnapshot is non-null here, so every listed slot is expected to carry a snapshot.
     */
    data class NoConnectionError(
        val slotClientId: String,
        val currentSnapshot: NetworkError
    ) {
      fun ParseError(): String = slotClientId
      fun NoConnectionError(): NetworkError = currentSnapshot
    }

    data class NetworkError(
        val id: String
    ) {
      /**
       * Returns the snapshot's id, not the slot's client id, which ParseError() on
       * NoConnectionError returns.
       */
      fun JSONException(): String = id
    }

    companion object {
        const val OPERATION_ID: String =
                "a0a7ce45a6819bfa80189e8bd148a258da1f053a3dd9bb85814fe54905fbd5da"

        /**
         * The three field selections in this document are the only fields the nested classes hold.
         */
        val OPERATION_DOCUMENT: String =
                "query NgpProgressGetSlotIds { ngpProgress_slots { slotClientId currentSnapshot { id } } }"

        const val OPERATION_NAME: String = "NgpProgressGetSlotIds"
    }
}
