/*
 * Describes the ngpProgress_deleteSlot mutation as a tree of Apollo compiled selections whose
 * result can be one of three types, each read through its own fragment. The leaf lists
 * snapshotSelections, currentSnapshot, slotFields and descriptionField are declared first. They
 * are gathered into conflictFragments, which hangs under deleteSlotField, and selections returns
 * deleteSlotField. This order is required because object properties initialize top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.addContextType
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.trackingInfo
import com.netflix.nfgsdk.internal.graphql.data.fragment.a.Download

// Selection set for the ngpProgress_deleteSlot mutation and its result variants.
internal object DeleteSlotSelections {

    /**
     * Snapshot fields are delegated to Download.selections(). __typename lets the snapshot's
     * runtime type be checked against NGPProgress_Snapshot.
     */
    private val snapshotSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = ExtLogger.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Snapshot",
            possibleTypes = listOf("NGPProgress_Snapshot")
        )
            .selections(
                selections = Download.selections()
            ).build()
    )

    /**
     * Nullable, so a conflict result can arrive without a current snapshot.
     */
    private val currentSnapshot = listOf(
        CompiledField.Builder(
            name = "currentSnapshot",
            type = trackingInfo.NetworkError.AuthFailureError()
        ).selections(snapshotSelections)
            .build()
    )

    /**
     * Both ids carry notNull, so the success variant always declares a slot id and the id of the
     * last snapshot.
     */
    private val slotFields = listOf(
        CompiledField.Builder(
            name = "slotClientId",
            type = eventAdded.ParseError.AuthFailureError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "lastSnapshotId",
            type = eventAdded.ParseError.AuthFailureError().notNull()
        ).build()
    )

    /**
     * description is nullable, so a validation error may carry no text.
     */
    private val descriptionField = listOf(
        CompiledField.Builder(
            name = "description",
            type = ExtLogger.NetworkError.NetworkError()
        ).build()
    )

    /**
     * Holds all three result variants, not only the conflict one. __typename decides which of the
     * conflict, success or validation-error fragments matches a given response.
     */
    private val conflictFragments = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = ExtLogger.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_SlotConflictError",
            possibleTypes = listOf("NGPProgress_SlotConflictError")
        )
            .selections(
                selections = currentSnapshot
            ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_DeleteSlotSuccess",
            possibleTypes = listOf("NGPProgress_DeleteSlotSuccess")
        )
            .selections(
                selections = slotFields
            ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_ValidationError",
            possibleTypes = listOf("NGPProgress_ValidationError")
        )
            .selections(
                selections = descriptionField
            ).build()
    )

    /**
     * The single data argument is an input object. Its slotClientId is filled from the slotName
     * variable and its currentSnapshotId from snapShotId. The operation's variable names must
     * match these strings, not the input field names.
     */
    private val deleteSlotField = listOf(
        CompiledField.Builder(
            name = "ngpProgress_deleteSlot",
            type = addContextType.JSONException.JSONException()
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "data",
                    value = mapOf(
                        "slotClientId" to CompiledVariable("slotName"),
                        "currentSnapshotId" to CompiledVariable("snapShotId")
                    )
                )
            )
        ).selections(
            selections = conflictFragments
        ).build()
    )

    val selections: List<CompiledSelection>
        get() = deleteSlotField
}
