package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.flush
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState

/**
 * Takes no arguments, so every instance sends the same operation. It is not a data class, so
 * instances compare by identity.
 */
class NgpProgressGetSlotIdsQuery : Query<NgpProgressGetSlotIdsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    // The operation has no variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = flush.ParseError.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = EngagementState.NetworkError.JSONException()
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.e.addContext.JSONException())
        .build()

    /**
     * The list is non-null, so a response without slots still carries a list, possibly empty.
     */
    data class Data(
        val ngpProgress_slots: List<NgpProgress_slot>
    ) : Query.Data

    /**
     * Each slot reads two values, slotClientId and currentSnapshot.id. Both are non-null here.
     */
    data class NgpProgress_slot(
        val slotClientId: String,
        val currentSnapshot: CurrentSnapshot
    )

    data class CurrentSnapshot(
        val id: String
    )

    companion object {
        const val OPERATION_ID: String =
                "a0a7ce45a6819bfa80189e8bd148a258da1f053a3dd9bb85814fe54905fbd5da"

        val OPERATION_DOCUMENT: String =
                "query NgpProgressGetSlotIds { ngpProgress_slots { slotClientId currentSnapshot { id } } }"

        const val OPERATION_NAME: String = "NgpProgressGetSlotIds"
    }
}
