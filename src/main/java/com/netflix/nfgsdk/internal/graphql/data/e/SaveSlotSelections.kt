/*
 * Describes the ngpProgress_saveSlot field: the slot to save is sent as one nested input object
 * built from four variables. The result is resolved by __typename into one of three outcomes. A
 * slot conflict returns the server's currentSnapshot with Download.selections() fields. A success
 * returns the slot with its slotClientId and a currentSnapshot with CreatedEntity.selections()
 * fields. A validation error returns a description. Lists are declared inner-first, and
 * selections() exposes the root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.Exclusive
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.addStringToJson
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.trackingInfo

// Extracted from the compiled GraphQL query
object SaveSlotSelections {
    private val snapshotFragmentSelections = listOf(
            CompiledField.Builder(
                    "__typename",
                    ExtLogger.NetworkError.NetworkError().notNull()).build(),
            CompiledFragment.Builder(
                    "NGPProgress_Snapshot",
                    listOf("NGPProgress_Snapshot")).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.a.Download.selections()).build())

    /**
     * In the conflict branch currentSnapshot has no notNull(), so a conflict may report no current
     * snapshot, while the success branch marks it non-null.
     */
    private val currentSnapshotField = listOf(CompiledField.Builder("currentSnapshot", trackingInfo.NetworkError.AuthFailureError()).selections(snapshotFragmentSelections).build())

    /**
     * This list uses the same NGPProgress_Snapshot type condition as snapshotFragmentSelections
     * but selects CreatedEntity fields, so success and conflict read different snapshot data.
     */
    private val snapshotSelections = listOf(
            CompiledField.Builder(
                    "__typename",
                    ExtLogger.NetworkError.NetworkError().notNull()).build(),
            CompiledFragment.Builder(
                    "NGPProgress_Snapshot",
                    listOf("NGPProgress_Snapshot")).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.a.CreatedEntity.selections()).build())

    private val slotFields = listOf(
            CompiledField.Builder(
                    "slotClientId",
                    eventAdded.ParseError.AuthFailureError().notNull()).build(),
            CompiledField.Builder("currentSnapshot", trackingInfo.NetworkError.AuthFailureError().notNull()).selections(snapshotSelections).build())

    private val slotField = listOf(CompiledField.Builder("slot", Exclusive.NetworkError.AuthFailureError().notNull()).selections(slotFields).build())
    private val descriptionField = listOf(CompiledField.Builder("description", ExtLogger.NetworkError.NetworkError()).build())

    private val saveSlotResultFragments = listOf(
            CompiledField.Builder(
                    "__typename",
                    ExtLogger.NetworkError.NetworkError().notNull()).build(),
            CompiledFragment.Builder(
                    "NGPProgress_SlotConflictError",
                    listOf("NGPProgress_SlotConflictError")).selections(currentSnapshotField).build(),
            CompiledFragment.Builder(
                    "NGPProgress_SaveSlotSuccess",
                    listOf("NGPProgress_SaveSlotSuccess")).selections(slotField).build(),
            CompiledFragment.Builder(
                    "NGPProgress_ValidationError",
                    listOf("NGPProgress_ValidationError")).selections(descriptionField).build())

    /**
     * The data argument is a literal map of variables, not a single variable, so the operation
     * must supply slotName, snapShotId, crc and base64Data; for example, the variable crc is sent
     * as data.crc32, and base64Data is nested one level deeper as data.data.base64Data.
     */
    private val saveSlotField = listOf(CompiledField.Builder("ngpProgress_saveSlot", addStringToJson.AuthFailureError.NoConnectionError()).arguments(listOf(CompiledArgument("data", mapOf("slotClientId" to CompiledVariable("slotName"), "currentSnapshotId" to CompiledVariable("snapShotId"), "crc32" to CompiledVariable("crc"), "data" to mapOf("base64Data" to CompiledVariable("base64Data")))))).selections(saveSlotResultFragments).build())

    @JvmStatic
    fun selections(): List<CompiledSelection> = saveSlotField
}
