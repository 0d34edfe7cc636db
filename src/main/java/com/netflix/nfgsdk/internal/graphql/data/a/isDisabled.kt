/*
 * Converts the JSON response of a save-slot operation into typed result objects and writes those
 * objects back to JSON. DataAdapter reads the top-level ngpProgress_saveSlot field and passes it
 * to SaveSlotAdapter. SaveSlotAdapter reads __typename, then rewinds the reader and runs one
 * sub-adapter for each type condition that matches. SlotAdapter, SlotDetailsAdapter and the
 * snapshot adapters read deeper into the slot. Every adapter that rewinds is reached through
 * obj(true), which buffers the object so rewind can work. Writing mirrors reading: toJson writes
 * the field names and hands nested values to the same adapters.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.start.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.start.JSONException
import com.netflix.nfgsdk.internal.graphql.data.start.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.start.ParseError
import com.netflix.nfgsdk.internal.graphql.data.start.Request
import com.netflix.nfgsdk.internal.graphql.data.start.ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.start.ServerError
import com.netflix.nfgsdk.internal.graphql.data.start.valueOf

class isDisabled {
  /**
   * Reads an object whose only own field is __typename. The rest of its content comes from the
   * fragment reader in the removeIfExclusiveContext package.
   */
  object SlotSnapshotAdapter : Adapter<AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
      var __typename: String? = null
      while (true) {
        // selectName gives 0 only for __typename. Any other result, including the end of the
        // object, ends the scan.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException with this message when the object has no __typename,
      // before any fragment parsing starts.
      check(__typename != null) {
        "__typename was not found"
      }

      // Rewinding to the start of the object lets the fragment reader see every field again,
      // __typename included. This works only on the buffered reader that SlotDetailsAdapter
      // supplies through obj(true).
      reader.rewind()
      val snapshot = com.netflix.nfgsdk.internal.graphql.data.fragment.removeIfExclusiveContext.ParseError.JSONException.NoConnectionError(reader, customScalarAdapters)

      return AuthFailureError(
        __typename,
        
        snapshot
      )
    }

    /**
     * Both writes go into the same JSON object, so the fragment's fields sit beside __typename
     * instead of in a nested object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthFailureError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      com.netflix.nfgsdk.internal.graphql.data.fragment.removeIfExclusiveContext.ParseError.JSONException.NoConnectionError(writer, customScalarAdapters, value.NoConnectionError())
    }
  }

  object CurrentSnapshotAdapter : Adapter<ResourceLocationType> {
    private val RESPONSE_NAMES: List<String> = listOf("currentSnapshot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType {
      var currentSnapshot: JSONException? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so ConflictSnapshotAdapter can rewind it.
          // nullable() turns a JSON null into a null currentSnapshot, and an absent field also
          // leaves it null.
          0 -> currentSnapshot = ConflictSnapshotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ResourceLocationType(
        currentSnapshot
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType) {
      writer.name("currentSnapshot")
      ConflictSnapshotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.NetworkError())
    }
  }

  /**
   * Follows the same read-typename-then-rewind pattern as SlotSnapshotAdapter, but hands off to
   * the getSession fragment reader and writer instead.
   */
  object ConflictSnapshotAdapter : Adapter<JSONException> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      val snapshot = com.netflix.nfgsdk.internal.graphql.data.fragment.getSession.NoConnectionError.NetworkError.ParseError(reader, customScalarAdapters)

      return JSONException(
        __typename,
        
        snapshot
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JSONException) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
      com.netflix.nfgsdk.internal.graphql.data.fragment.getSession.NoConnectionError.NetworkError.JSONException(writer, customScalarAdapters, value.AuthFailureError())
    }
  }

  /**
   * Reads the operation's data object. A missing ngpProgress_saveSlot and a JSON null both give a
   * null saveSlot, and neither raises an error.
   */
  object DataAdapter : Adapter<NoConnectionError> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpProgress_saveSlot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
      var saveSlot: ParseError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> saveSlot = SaveSlotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NoConnectionError(
        saveSlot
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError) {
      writer.name("ngpProgress_saveSlot")
      SaveSlotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.JSONException())
    }
  }

  object SaveSlotAdapter : Adapter<ParseError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      // Rewinding before each branch is required because the previous read consumed the object.
      // Without it, a later branch would start at the end and find no fields.
      reader.rewind()
      // Each type condition is tested against the concrete __typename. For example, with
      // "NGPProgress_ValidationError" only the third test passes, so the first two results stay
      // null and ValidationErrorAdapter reads description.
      val asNGPProgressSlotConflictError = if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.variables(), __typename)) {
        CurrentSnapshotAdapter.fromJson(reader, customScalarAdapters) 
      } else {
        null
      }

      reader.rewind()
      val asNGPProgressSaveSlotSuccess = if (possibleTypes("NGPProgress_SaveSlotSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        SlotAdapter.fromJson(reader, customScalarAdapters) 
      } else {
        null
      }

      reader.rewind()
      val asNGPProgressValidationError = if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.variables(), __typename)) {
        ValidationErrorAdapter.fromJson(reader, customScalarAdapters) 
      } else {
        null
      }

      return ParseError(
        __typename,
        
        asNGPProgressSlotConflictError,
        
        asNGPProgressSaveSlotSuccess,
        
        asNGPProgressValidationError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      // Each non-null branch writes its fields into the same object after __typename. A value
      // parsed from one matching type therefore writes __typename plus only that type's fields.
      if (value.NetworkError() != null) {
        CurrentSnapshotAdapter.toJson(writer, customScalarAdapters, value.NetworkError()!!)
      }
      if (value.AuthFailureError() != null) {
        SlotAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError()!!)
      }
      if (value.ParseError() != null) {
        ValidationErrorAdapter.toJson(writer, customScalarAdapters, value.ParseError()!!)
      }
    }
  }

  object ValidationErrorAdapter : Adapter<Request> {
    private val RESPONSE_NAMES: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
      var description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Because description is nullable, an absent value and a JSON null both yield null
          // without error.
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Request(
        description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
    }
  }

  object SlotDetailsAdapter : Adapter<ServerError> {
    private val RESPONSE_NAMES: List<String> = listOf("slotClientId", "currentSnapshot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
      var slotClientId: String? = null
      var currentSnapshot: AuthFailureError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // SlotSnapshotAdapter rewinds its reader, so its object is buffered with obj(true). The
          // slot object read in SlotAdapter uses plain obj() instead.
          1 -> currentSnapshot = SlotSnapshotAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! turns a missing slotClientId or currentSnapshot into a NullPointerException,
      // because both fields are required.
      return ServerError(
        slotClientId!!,
        
        currentSnapshot!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      writer.name("currentSnapshot")
      SlotSnapshotAdapter.obj(true).toJson(writer, customScalarAdapters, value.NoConnectionError())
    }
  }

  object SlotAdapter : Adapter<valueOf> {
    private val RESPONSE_NAMES: List<String> = listOf("slot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf {
      var slot: ServerError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() without buffering is enough here because SlotDetailsAdapter reads its
          // fields in a single pass and never rewinds.
          0 -> slot = SlotDetailsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the response has no slot field, slot is still null here and !! throws a
      // NullPointerException.
      return valueOf(
        slot!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: valueOf) {
      writer.name("slot")
      // Writes the slot under its field name and hands the nested object to SlotDetailsAdapter,
      // mirroring the read path above.
      SlotDetailsAdapter.obj().toJson(writer, customScalarAdapters, value.NetworkError())
    }
  }
}
