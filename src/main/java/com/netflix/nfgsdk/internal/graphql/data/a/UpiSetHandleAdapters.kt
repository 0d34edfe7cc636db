/*
 * Converts the response of a handle-setting mutation, whose upiSetHandle object can be one of four
 * result types, between JSON and cancelSession models. Data reads the top-level field.
 * SetHandleAdapter reads __typename and then, for each type that typename satisfies, rewinds the
 * buffered object and reads that type's fields, so each of the four branch fields is set only when
 * its type applies. The three error branches share readError and writeError, which reach the
 * alertFields fragment through AlertAdapter. The success branch reads its handle through
 * HandleAdapter.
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
import com.netflix.nfgsdk.internal.graphql.data.cancelSession
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender

/** Response adapters of upiSetHandle (missing from the tree). */
object UpiSetHandleAdapters {
  /**
   * Maps the root ParseError object, whose single field upiSetHandle may be absent or null.
   */
  object Data : Adapter<cancelSession.ParseError> {
    private val RESPONSE_NAMES = listOf("upiSetHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cancelSession.ParseError {
      var upiSetHandle: cancelSession.UpiSetHandle? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the upiSetHandle object, which SetHandleAdapter needs in order to
          // rewind once per matching branch.
          0 -> upiSetHandle = SetHandleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cancelSession.ParseError(upiSetHandle = upiSetHandle)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cancelSession.ParseError) {
      writer.name("upiSetHandle")
      SetHandleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiSetHandle)
    }
  }

  object SetHandleAdapter : Adapter<cancelSession.UpiSetHandle> {
    /**
     * Three field lists: TYPENAME for the first pass, SUCCESS_NAMES for the success branch and
     * ERROR_NAMES for the error branches, which also keep their own typename.
     */
    private val TYPENAME = listOf("__typename")
    private val SUCCESS_NAMES = listOf("handle")
    private val ERROR_NAMES = listOf("__typename", "alert")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cancelSession.UpiSetHandle {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(TYPENAME)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every branch decision below depends on the typename, so a missing __typename stops parsing
      // with IllegalStateException.
      check(__typename != null) { "__typename was not found" }

      var onSuccess: cancelSession.OnUPISetHandleSuccess? = null
      // The possibleTypes checks run one after another, and each can match independently. For
      // example, __typename "UPIHandleModerationError" sets only onModeration and leaves the other
      // three null.
      if (possibleTypes("UPISetHandleSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        // Each branch rewinds to the start of the buffered object, because the previous pass has
        // already moved the reader past its fields.
        reader.rewind()
        var handle: cancelSession.values? = null
        while (true) {
          when (reader.selectName(SUCCESS_NAMES)) {
            // HandleAdapter is wrapped with obj() without buffering because it never rewinds;
            // handle stays null when absent.
            0 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        onSuccess = cancelSession.OnUPISetHandleSuccess(handle = handle)
      }
      var onValidation: cancelSession.OnUPIHandleValidationError? = null
      if (possibleTypes("UPIHandleValidationError").evaluate(customScalarAdapters.variables(), __typename)) {
        reader.rewind()
        // readError returns the branch's typename plus an optional pair of alert typename and
        // alertFields fragment, which the next line turns into the branch's alert type.
        val (typename, alert) = readError(reader, customScalarAdapters)
        // The pair's first element becomes the alert's typename and the second its fragment; a
        // null pair gives a null alert.
        onValidation = cancelSession.OnUPIHandleValidationError(typename, alert?.let { cancelSession.Alert(it.first, it.second) })
      }
      var onModeration: cancelSession.OnUPIHandleModerationError? = null
      if (possibleTypes("UPIHandleModerationError").evaluate(customScalarAdapters.variables(), __typename)) {
        reader.rewind()
        val (typename, alert) = readError(reader, customScalarAdapters)
        // Same conversion as the validation branch, but into Alert1, the alert type of the
        // moderation branch.
        onModeration = cancelSession.OnUPIHandleModerationError(typename, alert?.let { cancelSession.Alert1(it.first, it.second) })
      }
      var onUnavailable: cancelSession.OnUPIHandleUnavailableError? = null
      if (possibleTypes("UPIHandleUnavailableError").evaluate(customScalarAdapters.variables(), __typename)) {
        reader.rewind()
        val (typename, alert) = readError(reader, customScalarAdapters)
        // Same conversion again, into Alert2 for the unavailable branch.
        onUnavailable = cancelSession.OnUPIHandleUnavailableError(typename, alert?.let { cancelSession.Alert2(it.first, it.second) })
      }
      return cancelSession.UpiSetHandle(
        __typename = __typename,
        onUPISetHandleSuccess = onSuccess,
        onUPIHandleValidationError = onValidation,
        onUPIHandleModerationError = onModeration,
        onUPIHandleUnavailableError = onUnavailable,
      )
    }

    /** Reads `__typename alert { __typename ...alertFields }` of an error branch. */
    private fun readError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String, Pair<String, AlertFields>?> {
      // Shared by all three error branches, since each selects the same __typename and alert
      // fields.
      var typename: String? = null
      var alert: Pair<String, AlertFields>? = null
      while (true) {
        when (reader.selectName(ERROR_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the alert object because AlertAdapter rewinds it to read the
          // fragment.
          1 -> alert = AlertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // typename!! throws NullPointerException when the branch has no __typename; alert may be
      // null.
      return typename!! to alert
    }

    /**
     * Write counterpart of readError: the branch typename, then the alert written through the
     * nullable AlertAdapter, which accepts null.
     */
    private fun writeError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, typename: String, alert: Pair<String, AlertFields>?) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, typename)
      writer.name("alert")
      AlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, alert)
    }

    /**
     * Writes the outer typename, then the fields of each branch that is non-null, in the order
     * success, validation, moderation, unavailable.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cancelSession.UpiSetHandle) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The success branch writes only the handle field; the nullable wrapper writes JSON null
      // when handle is null.
      value.onUPISetHandleSuccess?.let {
        writer.name("handle")
        HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, it.handle)
      }
      // Each error branch is turned back into the typename and alert pair that writeError expects.
      value.onUPIHandleValidationError?.let { e ->
        writeError(writer, customScalarAdapters, e.__typename, e.alert?.let { it.__typename to it.alertFields })
      }
      value.onUPIHandleModerationError?.let { e ->
        writeError(writer, customScalarAdapters, e.__typename, e.alert?.let { it.__typename to it.alertFields })
      }
      value.onUPIHandleUnavailableError?.let { e ->
        writeError(writer, customScalarAdapters, e.__typename, e.alert?.let { it.__typename to it.alertFields })
      }
    }
  }

  /**
   * Reads the handle object of the success branch: a required __typename and an optional
   * fullHandle.
   */
  object HandleAdapter : Adapter<cancelSession.values> {
    private val RESPONSE_NAMES = listOf("__typename", "fullHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cancelSession.values {
      var __typename: String? = null
      var fullHandle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter allows fullHandle to be JSON null or absent, and in both cases
          // it is kept as null.
          1 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename!! throws NullPointerException when the handle object lacks a typename.
      return cancelSession.values(__typename = __typename!!, fullHandle = fullHandle)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cancelSession.values) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
  }

  /** `alert { __typename ...alertFields }`, as its typename and the alertFields fragment. */
  object AlertAdapter : Adapter<Pair<String, AlertFields>> {
    private val RESPONSE_NAMES = listOf("__typename")

    /**
     * Reads the alert's typename, then rewinds and reads the same object as the alertFields
     * fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String, AlertFields> {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing alert typename fails here with IllegalStateException before the fragment is
      // read.
      check(__typename != null) { "__typename was not found" }
      // Rewinding requires the alert object to have been buffered, which the obj(true) wrappers in
      // readError and writeError ensure.
      reader.rewind()
      return __typename to EventSender.NetworkError.readAlertFields(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Pair<String, AlertFields>) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.first)
      // The fragment writer adds its own field names after __typename in the same object.
      EventSender.NetworkError.writeAlertFields(writer, customScalarAdapters, value.second)
    }
  }
}
