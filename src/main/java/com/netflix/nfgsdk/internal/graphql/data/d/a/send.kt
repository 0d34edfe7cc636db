/*
 * Writes a GameSdkVersion as its rawValue string; no reading function is defined here.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.GameSdkVersion

// Writes the ProfileAvatarDimension enum.
object send {
  fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameSdkVersion) {
    // UNKNOWN__ is written as the text UNKNOWN__.
    writer.value(value.rawValue)
  }
}
