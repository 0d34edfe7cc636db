/*
 * Defines the Apollo GraphQL mutation NgpProgressDeleteSlot, which deletes a progress slot given
 * its client slot id and an optional current snapshot id. The operation object gives the Apollo
 * runtime its query text, operation name, root field, variable writer and response adapter. The
 * response parses into a nested tree: NetworkError is the data holder and wraps one nullable union
 * result, JSONException. That result carries its __typename plus one nullable field per inline
 * fragment: the conflict branch (with the server's current snapshot), the success branch, or the
 * validation-error branch. Every type compares and hashes by value over all its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.alertSender
import com.netflix.nfgsdk.internal.graphql.data.a.setEventSender
import com.netflix.nfgsdk.internal.graphql.data.fragment.logPriorityEvent

/**
 * Holds the two mutation variables: slotName is required (declared ID! in document()) and
 * snapShotId may be null (declared ID). Instances compare and hash by these two values.
 */
class removeContext(
    private val slotName: String,
    private val snapShotId: String?
) : Mutation<removeContext.NetworkError> {
    fun AuthFailureError(): String = slotName

    fun JSONException(): String? = snapShotId

    /**
     * Parses the response into NetworkError, the Mutation.Data type of this operation; obj() wraps
     * the field adapter as an object adapter that reads a JSON object.
     */
    override fun adapter(): Adapter<NetworkError> = setEventSender.ParseError.AuthFailureError.obj()

    /**
     * Describes the root "data" field using the selection set from DeleteSlotSelections; it has to
     * stay in step with the fields requested in document().
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.d.getSession.NoConnectionError.NetworkError()
    )
        .selections(com.netflix.nfgsdk.internal.graphql.data.e.DeleteSlotSelections.selections)
        .build()

    /**
     * Writing the variables is delegated to alertSender.NoConnectionError, which is passed this
     * instance together with the scalar adapters.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = alertSender.NoConnectionError(writer, customScalarAdapters, this)

    /**
     * The conflict branch spreads the snapshot fragment defined at the end of the string, and the
     * parsed result lands in NoConnectionError; the success branch fills ParseError and the
     * validation branch fills ServerError.
     */
    override fun document(): String = "mutation NgpProgressDeleteSlot(${'$'}slotName: ID!, ${'$'}snapShotId: ID) { ngpProgress_deleteSlot(data: { slotClientId: ${'$'}slotName currentSnapshotId: ${'$'}snapShotId } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_DeleteSlotSuccess { slotClientId lastSnapshotId } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"

    /**
     * Matches the operation name declared in document().
     */
    override fun name(): String = "NgpProgressDeleteSlot"

    override fun id(): String = ""

    /**
     * Compares by variable values only, so two mutations built from the same slot and snapshot ids
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is removeContext) return false

        if (slotName != other.slotName) return false
        if (snapShotId != other.snapShotId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slotName.hashCode()
        // Example: slotName "a" (hash 97) with a null snapShotId gives 31 * 97 + 0 = 3007; a null
        // snapshot id always contributes 0.
        result = 31 * result + (snapShotId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "NgpProgressDeleteSlotMutation(slotName=$slotName, snapShotId=$snapShotId)"

    /**
     * Top-level Mutation.Data for this operation; the single ngpProgress_deleteSlot result is
     * nullable.
     */
    class NetworkError(
        private val ngpProgress_deleteSlot: JSONException?
    ) : Mutation.Data {
        fun NoConnectionError(): JSONException? = ngpProgress_deleteSlot

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError) return false

            if (ngpProgress_deleteSlot != other.ngpProgress_deleteSlot) return false

            return true
        }

        /**
         * Uses Kotlin's nullable hashCode extension, which yields 0 for a null result; this agrees
         * with equals, which treats two null results as equal.
         */
        override fun hashCode(): Int = ngpProgress_deleteSlot.hashCode()

        override fun toString(): String = "Data(ngpProgress_deleteSlot=$ngpProgress_deleteSlot)"
    }

    /**
     * One ngpProgress_deleteSlot result: __typename names the concrete union member, and the three
     * nullable fields hold the inline-fragment data for SlotConflictError, DeleteSlotSuccess and
     * ValidationError. Callers can branch on which field is non-null or on __typename.
     */
    class JSONException(
        private val __typename: String,
        private val onNGPProgress_SlotConflictError: ResourceLocationType?,
        private val onNGPProgress_DeleteSlotSuccess: ParseError?,
        private val onNGPProgress_ValidationError: ServerError?
    ) {
        fun AuthFailureError(): String = __typename

        fun NoConnectionError(): ResourceLocationType? = onNGPProgress_SlotConflictError

        fun ParseError(): ParseError? = onNGPProgress_DeleteSlotSuccess

        fun NetworkError(): ServerError? = onNGPProgress_ValidationError

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JSONException) return false

            if (__typename != other.__typename) return false
            if (onNGPProgress_SlotConflictError != other.onNGPProgress_SlotConflictError) return false
            if (onNGPProgress_DeleteSlotSuccess != other.onNGPProgress_DeleteSlotSuccess) return false
            if (onNGPProgress_ValidationError != other.onNGPProgress_ValidationError) return false

            return true
        }

        /**
         * Null branches contribute 0, so the hash depends only on __typename and on whichever
         * branches are present.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onNGPProgress_SlotConflictError?.hashCode() ?: 0)
            result = 31 * result + (onNGPProgress_DeleteSlotSuccess?.hashCode() ?: 0)
            result = 31 * result + (onNGPProgress_ValidationError?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "NgpProgress_deleteSlot(__typename=$__typename, onNGPProgress_SlotConflictError=$onNGPProgress_SlotConflictError, onNGPProgress_DeleteSlotSuccess=$onNGPProgress_DeleteSlotSuccess, onNGPProgress_ValidationError=$onNGPProgress_ValidationError)"
    }

    /**
     * Conflict branch; it carries the server's current snapshot for the slot, which may be null.
     */
    class ResourceLocationType(
        private val currentSnapshot: NoConnectionError?
    ) {
        fun AuthFailureError(): NoConnectionError? = currentSnapshot

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResourceLocationType) return false

            if (currentSnapshot != other.currentSnapshot) return false

            return true
        }

        /**
         * A null currentSnapshot hashes to 0 through the nullable extension.
         */
        override fun hashCode(): Int = currentSnapshot.hashCode()

        override fun toString(): String = "OnNGPProgress_SlotConflictError(currentSnapshot=$currentSnapshot)"
    }

    /**
     * The current snapshot object: its __typename and the parsed snapshot fragment, both non-null.
     */
    class NoConnectionError(
        private val __typename: String,
        private val snapshot: logPriorityEvent
    ) {
        fun JSONException(): String = __typename

        fun NetworkError(): logPriorityEvent = snapshot

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoConnectionError) return false

            if (__typename != other.__typename) return false
            if (snapshot != other.snapshot) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + snapshot.hashCode()
            return result
        }

        override fun toString(): String = "CurrentSnapshot(__typename=$__typename, snapshot=$snapshot)"
    }

    /**
     * Success branch holding the slot's client id and last snapshot id; both are non-null.
     */
    class ParseError(
        private val slotClientId: String,
        private val lastSnapshotId: String
    ) {
        fun NoConnectionError(): String = slotClientId

        fun JSONException(): String = lastSnapshotId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParseError) return false

            if (slotClientId != other.slotClientId) return false
            if (lastSnapshotId != other.lastSnapshotId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = slotClientId.hashCode()
            result = 31 * result + lastSnapshotId.hashCode()
            return result
        }

        override fun toString(): String = "OnNGPProgress_DeleteSlotSuccess(slotClientId=$slotClientId, lastSnapshotId=$lastSnapshotId)"
    }

    /**
     * Validation-error branch; description may be null.
     */
    class ServerError(
        private val description: String?
    ) {
        fun AuthFailureError(): String? = description

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServerError) return false

            if (description != other.description) return false

            return true
        }

        /**
         * A null description hashes to 0 through the nullable extension.
         */
        override fun hashCode(): Int = description.hashCode()

        override fun toString(): String = "OnNGPProgress_ValidationError(description=$description)"
    }

    /**
     * Empty named companion object; it declares no members.
     */
    companion object AuthFailureError
}
