/*
 * Holds the compiled Apollo selections for an ngpProgress_slot lookup and returns them from
 * AuthFailureError(). The slot is requested by passing the slotName variable as the slotClientId
 * argument, and the result is split by __typename. The NGPProgress_Slot branch carries
 * slotClientId and a non-null currentSnapshot, and the NGPProgress_ValidationError branch carries
 * an optional description. Each list refers only to lists declared above it, because the object's
 * properties are initialized in textual order.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.toJSONObject
import com.netflix.nfgsdk.internal.graphql.data.d.trackingInfo

object removeExclusiveContext {

    /**
     * The NGPProgress_Snapshot fragment takes its fields from fragment.a.Download.selections(), so
     * the snapshot's own fields are defined there rather than here.
     */
    private val snapshotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Snapshot",
            possibleTypes = listOf("NGPProgress_Snapshot")
        ).selections(
            com.netflix.nfgsdk.internal.graphql.data.fragment.a.Download.selections()
        ).build()
    )
    private val snapshotFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "slotClientId",
            type = com.netflix.nfgsdk.internal.graphql.data.d.eventAdded.ParseError.AuthFailureError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "currentSnapshot",
            type = trackingInfo.NetworkError.AuthFailureError().notNull()
        ).selections(
            snapshotSelections
        ).build()
    )
    /**
     * description has no notNull() wrapper, so a validation error may arrive without one.
     */
    private val descriptionFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "description",
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError()
        ).build()
    )
    private val progressFragments: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Slot",
            possibleTypes = listOf("NGPProgress_Slot")
        ).selections(
            snapshotFields
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_ValidationError",
            possibleTypes = listOf("NGPProgress_ValidationError")
        ).selections(
            descriptionFields
        ).build()
    )
    /**
     * The argument name and the variable name differ: callers must supply a variable named
     * slotName, which is sent as slotClientId.
     */
    private val progressSlotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpProgress_slot",
            type = toJSONObject.AuthFailureError.NetworkError()
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "slotClientId",
                    value = CompiledVariable("slotName")
                )
            )
        ).selections(
            progressFragments
        ).build()
    )

    /**
     * Returns the same list built at initialization on every call.
     */
    @JvmStatic
    fun AuthFailureError(): List<CompiledSelection> = progressSlotSelections
}
