/*
 * Reads DeepLinkSharedContext values from JSON strings with ParseError and writes them back as
 * their rawValue with NetworkError.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.DeepLinkSharedContext

// Reads and writes the SSO sign-in failure cause enum.
object VolleyError {
  /**
   * The !! throws NullPointerException when the reader yields a null string, so a null field never
   * reaches safeValueOf.
   */
  fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeepLinkSharedContext =
    DeepLinkSharedContext.NoConnectionError.safeValueOf(reader.nextString()!!)

  fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeepLinkSharedContext) {
    writer.value(value.rawValue)
  }
}
