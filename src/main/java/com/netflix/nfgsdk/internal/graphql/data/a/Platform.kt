/*
 * Reads and writes an achievement unlock response. The data adapter handles the list under
 * ngpAchievement_unlock, and the item adapter reads each item's __typename. One of three fragment
 * adapters then fills in the fields of the matching result type. Items go through a buffered
 * object adapter because the item adapter reads each object twice: once for __typename, then again
 * from its start after rewind() for the fragment. toJson takes the same path in reverse, writing
 * each item's fragment fields into the same object as its __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.startSession

/** Response adapters of unlockAchievements (missing from the tree). */
class Platform {
  class PlatformImpl {
    /**
     * Reads the top-level data object. selectName gives the index of the next listed field, and
     * any other result ends the loop, so the order of fields in the JSON doesn't matter.
     */
    object JSONException : Adapter<startSession.Data> {
      private val RESPONSE_NAMES = listOf("ngpAchievement_unlock")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): startSession.Data {
        var ngpAchievement_unlock: List<startSession.AuthFailureError>? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // obj(true) buffers each item, and that buffering is what lets UnlockAdapter call
            // rewind() inside it.
            0 -> ngpAchievement_unlock = UnlockAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A response where ngpAchievement_unlock is absent or null throws NullPointerException
        // here instead of returning data.
        return startSession.Data(ngpAchievement_unlock = ngpAchievement_unlock!!)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: startSession.Data) {
        writer.name("ngpAchievement_unlock")
        // Uses the same buffered item adapter, so each list item is written as its own object.
        UnlockAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ngpAchievement_unlock)
      }
    }

    object UnlockAdapter : Adapter<startSession.AuthFailureError> {
      private val RESPONSE_NAMES = listOf("__typename")

      /**
       * For example, an item with __typename NGPAchievement_UnknownAchievementError, an
       * achievementName and a null message passes only the second check. The result then has
       * onNGPAchievement_UnknownAchievementError set and the other two fragments null. An
       * unrecognized typename leaves all three null, but the item is still returned.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): startSession.AuthFailureError {
        var __typename: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // An item without __typename fails here with IllegalStateException.
        check(__typename != null) { "__typename was not found" }

        var onSuccess: startSession.OnNGPAchievement_UnlockSuccess? = null
        // possibleTypes with one name is true only when __typename equals that name, so at most
        // one of the three branches reads the item.
        if (possibleTypes("NGPAchievement_UnlockSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
          // Goes back to the start of the item so the fragment adapter sees all of its fields, not
          // only those after __typename.
          reader.rewind()
          onSuccess = UnlockSuccessAdapter.fromJson(reader, customScalarAdapters)
        }
        var onUnknown: startSession.OnNGPAchievement_UnknownAchievementError? = null
        if (possibleTypes("NGPAchievement_UnknownAchievementError").evaluate(customScalarAdapters.variables(), __typename)) {
          reader.rewind()
          onUnknown = UnknownAchievementErrorAdapter.fromJson(reader, customScalarAdapters)
        }
        var onArchived: startSession.OnNGPAchievement_ArchivedAchievementError? = null
        if (possibleTypes("NGPAchievement_ArchivedAchievementError").evaluate(customScalarAdapters.variables(), __typename)) {
          reader.rewind()
          onArchived = ArchivedAchievementErrorAdapter.fromJson(reader, customScalarAdapters)
        }
        return startSession.AuthFailureError(
          __typename = __typename,
          onNGPAchievement_UnlockSuccess = onSuccess,
          onNGPAchievement_UnknownAchievementError = onUnknown,
          onNGPAchievement_ArchivedAchievementError = onArchived,
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: startSession.AuthFailureError) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment adapters write field names without braces, so their fields land in the same
        // object as __typename, the flat shape they were read from.
        if (value.onNGPAchievement_UnlockSuccess != null) {
          UnlockSuccessAdapter.toJson(writer, customScalarAdapters, value.onNGPAchievement_UnlockSuccess)
        }
        if (value.onNGPAchievement_UnknownAchievementError != null) {
          UnknownAchievementErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPAchievement_UnknownAchievementError)
        }
        if (value.onNGPAchievement_ArchivedAchievementError != null) {
          ArchivedAchievementErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPAchievement_ArchivedAchievementError)
        }
      }
    }

    object UnlockSuccessAdapter : Adapter<startSession.OnNGPAchievement_UnlockSuccess> {
      private val RESPONSE_NAMES = listOf("achievementName", "idempotentKey", "unlockedAt")

      /**
       * All three fields are required; a missing one throws NullPointerException at the !! below.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): startSession.OnNGPAchievement_UnlockSuccess {
        var achievementName: String? = null
        var idempotentKey: String? = null
        var unlockedAt: Any? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> idempotentKey = StringAdapter.fromJson(reader, customScalarAdapters)
            // unlockedAt is kept as whatever JSON value arrived (string, number, list or map),
            // with no conversion.
            2 -> unlockedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return startSession.OnNGPAchievement_UnlockSuccess(
          achievementName = achievementName!!,
          idempotentKey = idempotentKey!!,
          unlockedAt = unlockedAt!!,
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: startSession.OnNGPAchievement_UnlockSuccess) {
        writer.name("achievementName")
        StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
        writer.name("idempotentKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
        writer.name("unlockedAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
      }
    }

    object UnknownAchievementErrorAdapter : Adapter<startSession.OnNGPAchievement_UnknownAchievementError> {
      private val RESPONSE_NAMES = listOf("achievementName", "message")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): startSession.OnNGPAchievement_UnknownAchievementError {
        var achievementName: String? = null
        var message: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
            // message may be absent or null, and either way it stays null; achievementName is
            // still required.
            1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return startSession.OnNGPAchievement_UnknownAchievementError(achievementName = achievementName!!, message = message)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: startSession.OnNGPAchievement_UnknownAchievementError) {
        writer.name("achievementName")
        StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      }
    }

    /**
     * Has the same shape and rules as the unknown-achievement adapter; only the result type
     * differs.
     */
    object ArchivedAchievementErrorAdapter : Adapter<startSession.OnNGPAchievement_ArchivedAchievementError> {
      private val RESPONSE_NAMES = listOf("achievementName", "message")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): startSession.OnNGPAchievement_ArchivedAchievementError {
        var achievementName: String? = null
        var message: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return startSession.OnNGPAchievement_ArchivedAchievementError(achievementName = achievementName!!, message = message)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: startSession.OnNGPAchievement_ArchivedAchievementError) {
        writer.name("achievementName")
        StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      }
    }
  }
}
