/*
 * Models one GraphQL mutation for the Apollo client that saves a progress slot and reads back the
 * server's answer. The four constructor values are written out as the variables of document() by
 * serializeVariables, which hands the work to State.write. The response is read through the
 * adapter from adapter() into a tree of nested classes. The root holds one nullable result, whose
 * __typename says which of three outcomes came back: a slot conflict, a successful save or a
 * validation error. Every class defines equals, hashCode and toString by hand over all of its
 * fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.Logger.State
import com.netflix.nfgsdk.internal.graphql.data.a.isDisabled

/**
 * The properties feed the query variables: slotName is $slotName (ID!), snapShotId is $snapShotId
 * (ID), base64Data is $base64Data (String!) and crc is $crc (String). Kotlin nullability matches
 * the presence or absence of the ! marker, so a null is allowed only for snapShotId and crc.
 */
class start(
    val slotName: String,
    val snapShotId:String?,
    val base64Data:String,
     val crc:String?
) : Mutation<start.NoConnectionError> {
  /**
   * These accessors return the constructor properties unchanged.
   */
  fun ParseError(): String = slotName
  fun AuthFailureError(): String? = snapShotId
  fun NoConnectionError(): String = base64Data
  fun NetworkError(): String? = crc
  /**
   * This passes the whole mutation object to State.write, so any renamed or added property must
   * also be handled there.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    State.write(writer, customScalarAdapters, this)
  }

  /**
   * The response parser comes from isDisabled.DataAdapter, and Apollo's obj() turns it into an
   * object adapter producing NoConnectionError.
   */
  override fun adapter(): Adapter<NoConnectionError> = isDisabled.DataAdapter.obj()

  /**
   * This gives Apollo the root field as "data", with the type from getSession and the selections
   * from SaveSlotSelections. Those selections have to stay in step with the fields requested in
   * document().
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
              name = "data",
              type = com.netflix.nfgsdk.internal.graphql.data.d.getSession.NoConnectionError.NetworkError()
          )
          .selections(com.netflix.nfgsdk.internal.graphql.data.e.SaveSlotSelections.selections())
          .build()

  /**
   * The variables are nested under a single data input object: $slotName becomes slotClientId,
   * $snapShotId becomes currentSnapshotId, $crc becomes crc32 and $base64Data becomes
   * data.base64Data. On a conflict the server returns the full snapshot fragment, which includes
   * directDownload.base64Data. On success it returns only snapshotLite (id and createTimestamp).
   * Any edit here also requires changes to the model classes below and to their adapters.
   */
  override fun document(): String =
      "mutation NgpProgressSaveSlot(\$slotName: ID!, \$snapShotId: ID, \$base64Data: String!, \$crc: String) { ngpProgress_saveSlot(data: { slotClientId: \$slotName currentSnapshotId: \$snapShotId crc32: \$crc data: { base64Data: \$base64Data }  } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_SaveSlotSuccess { slot { slotClientId currentSnapshot { __typename ...snapshotLite } } } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }  fragment snapshotLite on NGPProgress_Snapshot { id createTimestamp }"

  /**
   * This must match the operation name written in document().
   */
  override fun name(): String = "NgpProgressSaveSlot"

  /**
   * Apollo sends this string verbatim as the operation id. It is tied to the query text, so
   * changing document() alone leaves the two out of step.
   */
  override fun id(): String = "3d7fbb07a5fcc53de05168ca6e455792699e2404dd2f5562266c2fd62bd4d4e5"

  /**
   * All four properties take part, which keeps equals consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is start) return false
    if (slotName != other.slotName) return false
    if (snapShotId != other.snapShotId) return false
    if (base64Data != other.base64Data) return false
    if (crc != other.crc) return false
    return true
  }

  /**
   * The standard 31-multiplier fold is used, and a null counts as 0. With both nullable values
   * null, the result is 31*(31*(31*h(slotName)+0)+h(base64Data))+0.
   */
  override fun hashCode(): Int {
    var result = slotName.hashCode()
    result = 31 * result + (snapShotId?.hashCode() ?: 0)
    result = 31 * result + base64Data.hashCode()
    result = 31 * result + (crc?.hashCode() ?: 0)
    return result
  }

  /**
   * The full base64Data is included, so the output grows with the size of the saved payload.
   */
  override fun toString(): String {
    return "NgpProgressSaveSlotMutation(slotName=$slotName, snapShotId=$snapShotId, base64Data=$base64Data, crc=$crc)"
  }

  /**
   * This is the Mutation.Data root. ngpProgress_saveSlot is nullable, so callers must handle a
   * response that carries no result.
   */
  class NoConnectionError(
    val ngpProgress_saveSlot: ParseError?
  ) : Mutation.Data {
    fun JSONException(): ParseError? = ngpProgress_saveSlot
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false
      if (ngpProgress_saveSlot != other.ngpProgress_saveSlot) return false
      return true
    }

    override fun hashCode(): Int = ngpProgress_saveSlot?.hashCode() ?: 0

    override fun toString(): String {
      return "Data(ngpProgress_saveSlot=$ngpProgress_saveSlot)"
    }
  }

  /**
   * __typename tells which inline fragment of document() applies. Each of the three nullable
   * members mirrors one of those fragments.
   */
  class ParseError(
    val __typename: String,
    val onNGPProgress_SlotConflictError: ResourceLocationType?,
    val onNGPProgress_SaveSlotSuccess: valueOf?,
    val onNGPProgress_ValidationError: Request?
  ) {
    fun JSONException(): String = __typename
    fun NetworkError(): ResourceLocationType? = onNGPProgress_SlotConflictError
    fun AuthFailureError(): valueOf? = onNGPProgress_SaveSlotSuccess
    fun ParseError(): Request? = onNGPProgress_ValidationError
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ParseError) return false
      if (__typename != other.__typename) return false
      if (onNGPProgress_SlotConflictError != other.onNGPProgress_SlotConflictError) return false
      if (onNGPProgress_SaveSlotSuccess != other.onNGPProgress_SaveSlotSuccess) return false
      if (onNGPProgress_ValidationError != other.onNGPProgress_ValidationError) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPProgress_SlotConflictError?.hashCode() ?: 0)
      result = 31 * result + (onNGPProgress_SaveSlotSuccess?.hashCode() ?: 0)
      result = 31 * result + (onNGPProgress_ValidationError?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "NgpProgress_saveSlot(__typename=$__typename, onNGPProgress_SlotConflictError=$onNGPProgress_SlotConflictError, onNGPProgress_SaveSlotSuccess=$onNGPProgress_SaveSlotSuccess, onNGPProgress_ValidationError=$onNGPProgress_ValidationError)"
    }
  }

  /**
   * In the conflict case, currentSnapshot holds the server's existing snapshot and may be null.
   */
  class ResourceLocationType(
    val currentSnapshot: JSONException?
  ) {
    fun NetworkError(): JSONException? = currentSnapshot
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ResourceLocationType) return false
      if (currentSnapshot != other.currentSnapshot) return false
      return true
    }

    override fun hashCode(): Int = currentSnapshot?.hashCode() ?: 0

    override fun toString(): String {
      return "OnNGPProgress_SlotConflictError(currentSnapshot=$currentSnapshot)"
    }
  }

  /**
   * This wraps the full snapshot fragment, logPriorityEvent. Unlike its parent reference, this
   * field is not nullable.
   */
  class JSONException(
    val __typename: String,
    val snapshot: com.netflix.nfgsdk.internal.graphql.data.fragment.logPriorityEvent
  ) {
    fun NoConnectionError(): String = __typename
    fun AuthFailureError(): com.netflix.nfgsdk.internal.graphql.data.fragment.logPriorityEvent = snapshot
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JSONException) return false
      if (__typename != other.__typename) return false
      if (snapshot != other.snapshot) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + snapshot.hashCode()
      return result
    }

    override fun toString(): String {
      return "CurrentSnapshot(__typename=$__typename, snapshot=$snapshot)"
    }
  }

  /**
   * In the success case the slot is declared non-null.
   */
  class valueOf(
    val slot: ServerError
  ) {
    fun NetworkError(): ServerError = slot
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is valueOf) return false
      if (slot != other.slot) return false
      return true
    }

    override fun hashCode(): Int = slot.hashCode()

    override fun toString(): String {
      return "OnNGPProgress_SaveSlotSuccess(slot=$slot)"
    }
  }

  /**
   * slotClientId is the value the server returns for the saved slot, and currentSnapshot carries
   * only the lite fragment.
   */
  class ServerError(
    val slotClientId: String,
    val currentSnapshot: AuthFailureError
  ) {
    fun JSONException(): String = slotClientId
    fun NoConnectionError(): AuthFailureError = currentSnapshot
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServerError) return false
      if (slotClientId != other.slotClientId) return false
      if (currentSnapshot != other.currentSnapshot) return false
      return true
    }

    override fun hashCode(): Int {
      var result = slotClientId.hashCode()
      result = 31 * result + currentSnapshot.hashCode()
      return result
    }

    override fun toString(): String {
      return "Slot(slotClientId=$slotClientId, currentSnapshot=$currentSnapshot)"
    }
  }

  /**
   * This wraps the snapshotLite fragment, logEvent, holding only the id and timestamp selected in
   * document().
   */
  class AuthFailureError(
    val __typename: String,
    val snapshotLite: com.netflix.nfgsdk.internal.graphql.data.fragment.logEvent
  ) {
    fun NetworkError(): String = __typename
    fun NoConnectionError(): com.netflix.nfgsdk.internal.graphql.data.fragment.logEvent = snapshotLite
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
      if (__typename != other.__typename) return false
      if (snapshotLite != other.snapshotLite) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + snapshotLite.hashCode()
      return result
    }

    override fun toString(): String {
      return "CurrentSnapshot1(__typename=$__typename, snapshotLite=$snapshotLite)"
    }
  }

  /**
   * In the validation-error case, description may be null.
   */
  class Request(
    val description: String?
  ) {
    fun NoConnectionError(): String? = description
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Request) return false
      if (description != other.description) return false
      return true
    }

    override fun hashCode(): Int = description?.hashCode() ?: 0

    override fun toString(): String {
      return "OnNGPProgress_ValidationError(description=$description)"
    }
  }

  companion object
}
