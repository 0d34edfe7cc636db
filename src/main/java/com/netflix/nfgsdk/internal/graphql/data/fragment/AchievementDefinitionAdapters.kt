/*
 * Reads and writes AchievementDefinition as a JSON object with six fields. fromJson stores each
 * field in a nullable local as its name is matched, in whatever order the JSON gives, then builds
 * the object. toJson emits the same six names in a fixed order and leaves opening and closing the
 * enclosing object to the caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public class AchievementDefinitionAdapters {
  /**
   * Adapter for objects of type
   * [com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementDefinition].
   */
  public object AchievementDefinitionAdapter : Adapter<AchievementDefinition> {
    /**
     * Each name's position is the index selectName returns, so this list must match the when
     * branches below, e.g. lockedIconUrl is 2.
     */
    private val RESPONSE_NAMES: List<String> = listOf("title", "lockedDescription",
        "lockedIconUrl", "unlockedDescription", "unlockedIconUrl", "createdAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementDefinition {
      var _title: String? = null
      var _lockedDescription: String? = null
      // Held as Any? because NullableAnyAdapter accepts whatever JSON value is present, null
      // included.
      var _lockedIconUrl: Any? = null
      var _unlockedDescription: String? = null
      var _unlockedIconUrl: Any? = null
      var _createdAt: Any? = null
      loop@ while (true) {
        // Any result outside 0 to 5 ends the loop, keeping the values assigned so far.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _lockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _unlockedDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _unlockedIconUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only title and the two descriptions are forced with !!: if one never appeared,
      // construction throws NullPointerException, while the three Any? fields may stay null.
      return AchievementDefinition(
        title = _title!!,
        lockedDescription = _lockedDescription!!,
        lockedIconUrl = _lockedIconUrl,
        unlockedDescription = _unlockedDescription!!,
        unlockedIconUrl = _unlockedIconUrl,
        createdAt = _createdAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AchievementDefinition
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("lockedDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.lockedDescription)

      // A null value goes through NullableAnyAdapter, so the name is still written, followed by a
      // JSON null.
      writer.name("lockedIconUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lockedIconUrl)

      writer.name("unlockedDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.unlockedDescription)

      writer.name("unlockedIconUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.unlockedIconUrl)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }
  }
}
