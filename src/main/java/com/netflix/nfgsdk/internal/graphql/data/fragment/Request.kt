/*
 * Reads and writes the achievementStatus fragment, and holds the stat outcome model that
 * ServerError's adapters fill. AchievementAdapter scans one JSON object for __typename, rewinds
 * the reader, and lets UnlockedAdapter and then LockedAdapter read that same object, each only
 * when the type name matches its branch. Writing reverses this: __typename comes first, then the
 * fields of whichever branch is set, all flat in one object. AuthFailureError.ParseError forwards
 * both directions to AchievementAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
// These adapters read the achievementStatus fragment (unlocked or locked), whose model is AchievementStatus.
import com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementStatus as Achievement

class Request {
  object AchievementAdapter : Adapter<Achievement> {
    /**
     * Only __typename is picked out in this first pass, and the loop stops on any selectName
     * result other than 0.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement {
      var __typename: String? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      // Without __typename no branch can be chosen, so parsing fails with IllegalStateException
      // instead of returning an empty model.
      if (__typename == null) throw IllegalStateException("__typename was not found")
  
      // The scan has already moved through the object, so rewinding lets the branch adapter read
      // it again from its start. The second rewind below is needed for the same reason before the
      // locked check.
      reader.rewind()
      var onNGPAchievement_Unlocked: Achievement.Unlocked? = null
      // Example: __typename NGPAchievement_Unlocked makes this check true and the locked one
      // false, giving an Unlocked value and locked = null. A type name matching neither leaves
      // both null.
      if (possibleTypes("NGPAchievement_Unlocked").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPAchievement_Unlocked = UnlockedAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      var onNGPAchievement_Locked: Achievement.Locked? = null
      if (possibleTypes("NGPAchievement_Locked").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPAchievement_Locked = LockedAdapter.fromJson(reader, customScalarAdapters)
      }
  
      return Achievement(
        __typename = __typename,
         unlocked = onNGPAchievement_Unlocked,
         locked = onNGPAchievement_Locked,
       )
    }
  
    /**
     * No object is begun or ended here, so the caller must already have opened one. The branch
     * fields land beside __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  
      value.unlocked?.let { UnlockedAdapter.toJson(writer, customScalarAdapters, it) }
      value.locked?.let { LockedAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }
  
  object UnlockedAdapter : Adapter<Achievement.Unlocked> {
    private val RESPONSE_NAMES: List<String> = listOf("unlockedAt", "markedReadAt")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement.Unlocked {
      var unlockedAt: Any? = null
      var markedReadAt: Any? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> unlockedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> markedReadAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      // unlockedAt is required, so a missing field makes !! throw NullPointerException, while a
      // missing markedReadAt just stays null.
      return Achievement.Unlocked(
        unlockedAt = unlockedAt!!,
         markedReadAt = markedReadAt,
       )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement.Unlocked) {
      writer.name("unlockedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
  
      // markedReadAt is always written, as JSON null when unset.
      writer.name("markedReadAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.markedReadAt)
    }
  }
  
  object LockedAdapter : Adapter<Achievement.Locked> {
    private val RESPONSE_NAMES: List<String> = listOf("isHidden")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement.Locked {
      var isHidden: Boolean? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      return Achievement.Locked(
        isHidden = isHidden!!,
      )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement.Locked) {
      writer.name("isHidden")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isHidden)
    }
  }
  
  /**
   * Each on* field holds the branch whose type name matched __typename. With three distinct names,
   * at most one is non-null after ServerError.ResourceLocationTypeAdapter reads it.
   */
  data class ResourceLocationType(
    val __typename: String,
    val onNGPStat_StatValueSuccess: OnNGPStat_StatValueSuccess?,
    val onNGPStat_UnknownStatDefinitionError: OnNGPStat_UnknownStatDefinitionError?,
    val onNGPStat_StatValueNotFoundError: OnNGPStat_StatValueNotFoundError?,
  ) : Fragment.Data {
    // Reports the GraphQL fragment name rather than the class name.
    override fun toString(): String =
      "AggregatedStatOutcome(__typename=$__typename, onNGPStat_StatValueSuccess=$onNGPStat_StatValueSuccess, onNGPStat_UnknownStatDefinitionError=$onNGPStat_UnknownStatDefinitionError, onNGPStat_StatValueNotFoundError=$onNGPStat_StatValueNotFoundError)"

    /**
     * aggregatedStatValue stays untyped, so callers must cast it themselves.
     */
    data class OnNGPStat_StatValueSuccess(
      val statDefinitionName: String,
      val aggregatedStatValue: Any,
    )
  
    data class OnNGPStat_UnknownStatDefinitionError(
      val __typename: String,
    )
  
    data class OnNGPStat_StatValueNotFoundError(
      val __typename: String,
    )
  }

  /**
   * The achievementStatus fragment's reader and writer under the names their callers use (missing from the tree);
   * both go through AchievementAdapter.
   */
  class AuthFailureError {
    object ParseError {
      /**
       * The reader must support rewind, because AchievementAdapter rewinds it twice.
       */
      fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Achievement =
        AchievementAdapter.fromJson(reader, customScalarAdapters)

      fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Achievement) {
        AchievementAdapter.toJson(writer, customScalarAdapters, value)
      }
    }
  }
}
