/*
 * Defines an Apollo GraphQL query that reads one progress slot by its name, along with the typed
 * result the reply is parsed into. The init object gives the Apollo runtime its variables, the
 * query text, its name and id, and a data adapter; the runtime sends the request and reads the
 * JSON reply into a ParseError. ParseError holds an optional NetworkError. That NetworkError
 * carries __typename plus two nullable branch objects: a NoConnectionError for NGPProgress_Slot
 * and a Request for NGPProgress_ValidationError. NoConnectionError nests an AuthFailureError
 * wrapping the snapshot fragment. Every type here is immutable and compares by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.a.ReadSlotVariables
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.e.removeExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot as SnapshotFragment

/**
 * slotName is the only variable. The document declares it as $slotName and passes it as the
 * slotClientId argument of ngpProgress_slot, so two instances with the same slotName describe the
 * same request.
 */
public class init(
        public val slotName:
        String
) : Query<init.ParseError> {
    /**
     * Writing the variables is handed to ReadSlotVariables.serialize with this instance; the JSON
     * written has to carry the $slotName name that OPERATION_DOCUMENT declares.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        ReadSlotVariables.serialize(writer, customScalarAdapters, this)
    }


    /**
     * Apollo's obj() wraps the object adapter, so the reply's data object is read into a
     * ParseError and the nested classes below.
     */
    public override fun adapter(): Adapter<ParseError> = flushPriorityEvent.NetworkError.NoConnectionError.obj()

    /**
     * The compiled root field is named data and carries the selection set the Apollo runtime walks
     * alongside the reply, so it has to describe the same shape as OPERATION_DOCUMENT.
     */
    public override fun rootField(): CompiledField {
        return CompiledField.Builder(name = "data", type = EngagementState.NetworkError.JSONException()).selections(selections =
            removeExclusiveContext.AuthFailureError()).build()
    }

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun id(): String = OPERATION_ID

    /**
     * Equality depends only on slotName: init("a") equals another init("a") even when they are
     * different objects, and hashCode uses the same property, so the two agree.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is init) return false
        if(slotName != other.slotName) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        return slotName.hashCode()
    }

    public override fun toString(): String {
        return "NgpProgressReadSlotQuery(slotName=$slotName)"
    }

    /**
     * Root data of the reply, typed as Query.Data for the runtime; ngpProgress_slot is nullable,
     * and Kotlin's nullable hashCode extension returns 0 for null.
     */
    public class ParseError(
            public val ngpProgress_slot: NetworkError?
    ) : Query.Data {
      fun ParseError(): NetworkError? = ngpProgress_slot
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParseError) return false
            if (ngpProgress_slot != other.ngpProgress_slot) return false
            return true
        }

        public override fun hashCode(): Int {
            return ngpProgress_slot.hashCode()
        }

        public override fun toString(): String {
            return "Data(ngpProgress_slot=$ngpProgress_slot)"
        }
    }

    /**
     * Holds the ngpProgress_slot value: __typename names the concrete GraphQL type, and the two
     * nullable properties hold the fields of the NGPProgress_Slot and NGPProgress_ValidationError
     * inline fragments.
     */
    public class NetworkError(
            public val __typename: String,
            public val onNGPProgress_Slot: NoConnectionError?,
            public val onNGPProgress_ValidationError: Request?
    ) {
      fun NetworkError(): String = __typename
      fun NoConnectionError(): NoConnectionError? = onNGPProgress_Slot
      fun AuthFailureError(): Request? = onNGPProgress_ValidationError
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError) return false
            if (__typename != other.__typename) return false
            if (onNGPProgress_Slot != other.onNGPProgress_Slot) return false
            if (onNGPProgress_ValidationError != other.onNGPProgress_ValidationError) return false
            return true
        }

        public override fun hashCode(): Int {
            // Uses a 31-multiplier hash with null counted as 0. For example, if __typename hashes
            // to 7, the slot is null and the error hashes to 5, the result is 31 * (31 * 7 + 0) +
            // 5 = 6732.
            var __result = __typename.hashCode()
            __result = 31 * __result + (onNGPProgress_Slot?.hashCode() ?: 0)
            __result = 31 * __result + (onNGPProgress_ValidationError?.hashCode() ?: 0)
            return __result
        }

        public override fun toString(): String {
            return "NgpProgress_slot(__typename=$__typename, onNGPProgress_Slot=$onNGPProgress_Slot, onNGPProgress_ValidationError=$onNGPProgress_ValidationError)"
        }
    }

    /**
     * Fields of the NGPProgress_Slot branch; currentSnapshot is non-null, so this type cannot hold
     * a slot reply that lacks a snapshot.
     */
    public class NoConnectionError(
            public val slotClientId: String,
            public val currentSnapshot: AuthFailureError
    ) {
      fun NoConnectionError(): String = slotClientId
      fun AuthFailureError(): AuthFailureError = currentSnapshot
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoConnectionError) return false
            if (slotClientId != other.slotClientId) return false
            if (currentSnapshot != other.currentSnapshot) return false
            return true
        }

        public override fun hashCode(): Int {
            var __result = slotClientId.hashCode()
            __result = 31 * __result + currentSnapshot.hashCode()
            return __result
        }

        public override fun toString(): String {
            return "OnNGPProgress_Slot(slotClientId=$slotClientId, currentSnapshot=$currentSnapshot)"
        }
    }

    /**
     * Wraps currentSnapshot as __typename plus the snapshot fragment, which the document defines
     * on NGPProgress_Snapshot with id, createTimestamp and directDownload.base64Data.
     */
    public class AuthFailureError(
            public val __typename: String,
            public val snapshot: SnapshotFragment
    ) {
      fun JSONException(): String = __typename
      fun AuthFailureError(): SnapshotFragment = snapshot
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthFailureError) return false
            if (__typename != other.__typename) return false
            if (snapshot != other.snapshot) return false
            return true
        }

        public override fun hashCode(): Int {
            var __result = __typename.hashCode()
            __result = 31 * __result + snapshot.hashCode()
            return __result
        }

        public override fun toString(): String {
            return "CurrentSnapshot(__typename=$__typename, snapshot=$snapshot)"
        }
    }

    /**
     * Validation error branch; description is nullable and is the only field the document selects
     * for it.
     */
    public class Request(
            public val description: String?
    ) {
      fun NetworkError(): String? = description
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Request) return false
            if (description != other.description) return false
            return true
        }

        public override fun hashCode(): Int {
            return description.hashCode()
        }

        public override fun toString(): String {
            return "OnNGPProgress_ValidationError(description=$description)"
        }
    }

    /**
     * id(), document() and name() return these compile-time constants, so every instance reports
     * the same operation whatever its slotName.
     */
    public companion object {
        public const val OPERATION_ID: String =
            "ebd40a03fa717905589e0e8c51f3082fbe067ea0660dfc2a25a3a2d339eaa53d"

        /**
         * The query text declares $slotName as ID!, so a value is always required; the snapshot
         * fragment is appended after the operation so that the ...snapshot spread resolves.
         */
        public const val OPERATION_DOCUMENT: String =
            "query NgpProgressReadSlot(${'$'}slotName: ID!) { ngpProgress_slot(slotClientId: ${'$'}slotName) { __typename ... on NGPProgress_Slot { slotClientId currentSnapshot { __typename ...snapshot } } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"

        public const val OPERATION_NAME: String = "NgpProgressReadSlot"
    }
}
