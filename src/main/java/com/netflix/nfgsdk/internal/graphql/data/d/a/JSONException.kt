/*
 * Adapts the startSession enum to and from JSON strings: fromJson reads a string, and toJson
 * writes the value's rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.startSession

// Reads and writes the access-denied action enum (missing from the tree).
class JSONException {
  object NoConnectionError : Adapter<startSession> {
    /**
     * The !! turns a JSON null into a NullPointerException; any other string is resolved through
     * startSession.NetworkError.safeValueOf.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): startSession =
      startSession.NetworkError.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: startSession) {
      // Writes the rawValue string as the JSON value.
      writer.value(value.rawValue)
    }
  }
}
