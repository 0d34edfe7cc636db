/*
 * Reads and writes the response data holding a single createSSOToken string, through one Apollo
 * Adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent.Data as CreateSSOTokenData

class endSession {
  object DataAdapter : Adapter<CreateSSOTokenData> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "createSSOToken"
    )

    /**
     * The token is required. If the field is absent, createSSOToken stays null and the !! throws
     * NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSSOTokenData {
      var createSSOToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> createSSOToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateSSOTokenData(
        createSSOToken!!
      )
    }

    /**
     * Writes only the name/value pair. The enclosing object's braces are left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateSSOTokenData) {
      writer.name("createSSOToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
    }
  }
}
