/*
 * Reads and writes a start value as JSON with nextStartDate and startDate keys. read collects both
 * keys and builds start positionally; write emits them in a fixed order from start's ParseError
 * and NetworkError methods. The caller opens and closes the enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class StartAdapters {
  object StartAdapter : Adapter<start> {
    private val names = listOf("nextStartDate", "startDate")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        start = read(jsonReader, customScalarAdapters)

    override fun toJson(
      jsonWriter: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: start
    ) {
      write(jsonWriter, customScalarAdapters,
          value)
    }

    fun read(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): start {
      var nextStartDate: Any? = null
      var startDate: Any? = null

      while (true) {
        when (jsonReader.selectName(names)) {
          // nextStartDate may be JSON null, so it uses NullableAnyAdapter; startDate uses
          // AnyAdapter and must be present.
          0 -> nextStartDate =
              NullableAnyAdapter.fromJson(jsonReader, customScalarAdapters)
          1 -> startDate = AnyAdapter.fromJson(jsonReader, customScalarAdapters)
          else -> break
        }
      }

      // Arguments are positional, with nextStartDate first; a missing startDate throws at the !!.
      return start(
        nextStartDate,
        startDate!!
      )
    }

    fun write(
      jsonWriter: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: start
    ) {
      jsonWriter.name("nextStartDate")
      // The output keys depend on ParseError feeding nextStartDate and NetworkError feeding
      // startDate.
      NullableAnyAdapter.toJson(jsonWriter, customScalarAdapters, value.ParseError())

      jsonWriter.name("startDate")
      AnyAdapter.toJson(jsonWriter, customScalarAdapters, value.NetworkError())
    }
  }
}
