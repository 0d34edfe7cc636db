/*
 * Converts the response of a handle-availability query between JSON and reportOnStartSession
 * models. AuthFailureError reads the top-level upiHandleAvailability object. AvailabilityAdapter
 * reads its __typename, then rewinds and reads localizedDescription for UPIHandleAvailable, or
 * rewinds and reads alert for UPIHandleUnavailableError. LocalizedDescriptionAdapter and
 * AlertAdapter each read a typename, rewind and hand the whole object to a fragment adapter:
 * canSendEvent.EventAddedAdapter or EventSender.NetworkError. Nested objects are wrapped with
 * obj(true) so they are buffered and can be rewound.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender
import com.netflix.nfgsdk.internal.graphql.data.fragment.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.reportOnStartSession

/** Response adapters of upiHandleAvailability (missing from the tree). */
object debug {
  /**
   * Maps the root JSONException model, whose one field upiHandleAvailability may be absent or
   * null.
   */
  object AuthFailureError : Adapter<reportOnStartSession.JSONException> {
    private val RESPONSE_NAMES = listOf("upiHandleAvailability")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reportOnStartSession.JSONException {
      var upiHandleAvailability: reportOnStartSession.UpiHandleAvailability? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object because AvailabilityAdapter rewinds it after reading the
          // typename.
          0 -> upiHandleAvailability = AvailabilityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return reportOnStartSession.JSONException(upiHandleAvailability = upiHandleAvailability)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reportOnStartSession.JSONException) {
      writer.name("upiHandleAvailability")
      AvailabilityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiHandleAvailability)
    }
  }

  object AvailabilityAdapter : Adapter<reportOnStartSession.UpiHandleAvailability> {
    private val RESPONSE_NAMES = listOf("__typename")
    /**
     * Field lists for the two branches: the available branch selects localizedDescription and the
     * unavailable branch selects alert.
     */
    private val AVAILABLE_NAMES = listOf("localizedDescription")
    private val UNAVAILABLE_NAMES = listOf("alert")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reportOnStartSession.UpiHandleAvailability {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both branch checks need the typename, so an object without one fails with
      // IllegalStateException.
      check(__typename != null) { "__typename was not found" }

      var onAvailable: reportOnStartSession.OnUPIHandleAvailable? = null
      // The branches are checked separately. For example, __typename "UPIHandleAvailable" sets
      // onAvailable and leaves onUnavailable null, and an unknown typename leaves both null.
      if (possibleTypes("UPIHandleAvailable").evaluate(customScalarAdapters.variables(), __typename)) {
        // The reader returns to the start of the buffered object, because the typename loop has
        // already moved past part of it.
        reader.rewind()
        var localizedDescription: reportOnStartSession.LocalizedDescription? = null
        while (true) {
          when (reader.selectName(AVAILABLE_NAMES)) {
            0 -> localizedDescription = LocalizedDescriptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // localizedDescription stays null when the field is absent or null, and the branch object
        // is still created.
        onAvailable = reportOnStartSession.OnUPIHandleAvailable(localizedDescription = localizedDescription)
      }
      var onUnavailable: reportOnStartSession.OnUPIHandleUnavailableError? = null
      if (possibleTypes("UPIHandleUnavailableError").evaluate(customScalarAdapters.variables(), __typename)) {
        // Rewound again so the unavailable branch reads the object from its start, whether or not
        // the available branch ran.
        reader.rewind()
        var alert: reportOnStartSession.Alert? = null
        while (true) {
          when (reader.selectName(UNAVAILABLE_NAMES)) {
            // obj(true) buffers the alert so AlertAdapter can rewind it for the alertFields
            // fragment.
            0 -> alert = AlertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        onUnavailable = reportOnStartSession.OnUPIHandleUnavailableError(alert = alert)
      }
      return reportOnStartSession.UpiHandleAvailability(
        __typename = __typename,
        onUPIHandleAvailable = onAvailable,
        onUPIHandleUnavailableError = onUnavailable
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reportOnStartSession.UpiHandleAvailability) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The branch field is written only when that branch was parsed, so an unmatched type is
      // written back with just __typename.
      if (value.onUPIHandleAvailable != null) {
        writer.name("localizedDescription")
        LocalizedDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.onUPIHandleAvailable.localizedDescription)
      }
      // The alert is written under its own name, and the nullable wrapper writes JSON null when
      // the branch has no alert.
      if (value.onUPIHandleUnavailableError != null) {
        writer.name("alert")
        AlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.onUPIHandleUnavailableError.alert)
      }
    }
  }

  /**
   * Reads a localized description in two passes over one buffered object: typename first, then the
   * localized-string fragment.
   */
  object LocalizedDescriptionAdapter : Adapter<reportOnStartSession.LocalizedDescription> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reportOnStartSession.LocalizedDescription {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The description model needs a non-null typename, so a missing one throws
      // IllegalStateException here.
      check(__typename != null) { "__typename was not found" }
      reader.rewind()
      // After the rewind, the fragment adapter reads every field of the description object,
      // including __typename again if it selects it.
      val localizedStringFields = canSendEvent.EventAddedAdapter.fromJson(reader, customScalarAdapters)
      return reportOnStartSession.LocalizedDescription(__typename = __typename, localizedStringFields = localizedStringFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reportOnStartSession.LocalizedDescription) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its own field names into the object that already holds
      // __typename.
      canSendEvent.EventAddedAdapter.toJson(writer, customScalarAdapters, value.localizedStringFields)
    }
  }

  /**
   * Reads an alert the same way: typename first, then a rewind and the alertFields fragment
   * through EventSender.NetworkError.
   */
  object AlertAdapter : Adapter<reportOnStartSession.Alert> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reportOnStartSession.Alert {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) { "__typename was not found" }
      // Rewinding works only because callers wrap this adapter with obj(true), which buffers the
      // alert object.
      reader.rewind()
      val alertFields = EventSender.NetworkError.readAlertFields(reader, customScalarAdapters)
      return reportOnStartSession.Alert(__typename = __typename, alertFields = alertFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reportOnStartSession.Alert) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // writeAlertFields adds the fragment's fields directly after __typename without a wrapping
      // name.
      EventSender.NetworkError.writeAlertFields(writer, customScalarAdapters, value.alertFields)
    }
  }
}
