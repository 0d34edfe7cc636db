package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The achievementDefinition fragment's reader and writer under the names their callers use (missing from the tree);
 * both go through AchievementDefinitionAdapters.
 */
class JSONException {
  class NetworkError {
    object NetworkError {
      fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementDefinition =
        AchievementDefinitionAdapters.AchievementDefinitionAdapter.fromJson(reader, customScalarAdapters)

      fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AchievementDefinition) {
        AchievementDefinitionAdapters.AchievementDefinitionAdapter.toJson(writer, customScalarAdapters, value)
      }
    }
  }
}
