/*
 * Reads and writes the shouldSample value, whose concrete kind is named by its __typename.
 * ShouldSampleAdapter first scans the JSON object for __typename, then rewinds and lets each of
 * three sub-adapters whose type condition matches read the same object again, leaving the other
 * parts null. Writing emits __typename first, then the fields of every non-null part into the same
 * object. The reader must support rewind, and both directions expect the caller to open and close
 * the surrounding object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal class dumpExlusiveSessions {
  object ShouldSampleAdapter : Adapter<shouldSample> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        shouldSample {
      var __typename: String? = null

      while(true) {
        // Only __typename is picked out here; the loop stops once selectName returns an index
        // outside RESPONSE_NAMES.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException with this message when the object had no __typename,
      // before any part is read.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each fragment whose type condition matches __typename is read again from the start
      reader.rewind()

      // The condition holds only when __typename is among the listed possible types. For example,
      // __typename NGPStat_UnknownStatDefinitionError skips this part, fills only
      // unknownStatDefinitionError below and leaves the other two null.
      val onSubmitStatValueSuccess = if (possibleTypes("NGPStat_SubmitStatValueSuccess").evaluate(
          customScalarAdapters.variables(), __typename)) {
        StatAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // Puts the reader back at the start of the object, so the next sub-adapter sees every field
      // rather than only those after the point where StatAdapter stopped.
      reader.rewind()

      val onUnknownStatDefinitionError = if (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(
          customScalarAdapters.variables(), __typename)) {
        UnknownStatDefinitionErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()

      // No rewind follows this last part. The reader is left where
      // ArchivedStatDefinitionErrorAdapter stopped, or at the object's start when the condition
      // fails.
      val onArchivedStatDefinitionError = if (possibleTypes("NGPStat_ArchivedStatDefinitionError").evaluate(
          customScalarAdapters.variables(), __typename)) {
        ArchivedStatDefinitionErrorAdapter.fromJson(reader,
            customScalarAdapters)
      } else {
        null
      }
      return shouldSample(
        __typename = __typename,
        submitStatValueSuccess = onSubmitStatValueSuccess,
        unknownStatDefinitionError = onUnknownStatDefinitionError,
        archivedStatDefinitionError = onArchivedStatDefinitionError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: shouldSample
    ) {
      // No beginObject or endObject is written here, so every part's fields land in one flat
      // object next to __typename.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null part writes nothing. On reading back, which parts are filled depends only on
      // __typename, not on which fields were written.
      if (value.submitStatValueSuccess != null) {
        StatAdapter.toJson(writer, customScalarAdapters, value.submitStatValueSuccess)
      }
      if (value.unknownStatDefinitionError != null) {
        UnknownStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters,
            value.unknownStatDefinitionError)
      }
      if (value.archivedStatDefinitionError != null) {
        ArchivedStatDefinitionErrorAdapter.toJson(writer,
            customScalarAdapters, value.archivedStatDefinitionError)
      }
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object StatAdapter : Adapter<shouldSample.OnNGPStat_SubmitStatValueSuccess> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        shouldSample.OnNGPStat_SubmitStatValueSuccess {
      var statDefinitionName: String? = null
      var statValue: Any? = null
      var aggregatedStatValue: Any? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both stat values are kept in whatever form AnyAdapter produces for that JSON value,
          // typed only as Any.
          1 -> statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> aggregatedStatValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required. For example, an object with statDefinitionName and
      // statValue but no aggregatedStatValue throws a NullPointerException here.
      return shouldSample.OnNGPStat_SubmitStatValueSuccess(
        statDefinitionName = statDefinitionName!!,
        statValue = statValue!!,
        aggregatedStatValue = aggregatedStatValue!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: shouldSample.OnNGPStat_SubmitStatValueSuccess
    ) {
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
      writer.name("statValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)
      writer.name("aggregatedStatValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValue)
    }

    /**
     * List positions give the indices matched above: 0 statDefinitionName, 1 statValue, 2
     * aggregatedStatValue. Reordering this list without changing the when branches mixes the
     * fields up.
     */
    private val RESPONSE_NAMES: List<String> = listOf("statDefinitionName", "statValue",
        "aggregatedStatValue")
  }

  /**
   * This part carries only __typename, so its presence alone records which kind the outcome is.
   * Reading throws a NullPointerException if __typename is absent.
   */
  object UnknownStatDefinitionErrorAdapter : Adapter<shouldSample.OnNGPStat_UnknownStatDefinitionError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        shouldSample.OnNGPStat_UnknownStatDefinitionError {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return shouldSample.OnNGPStat_UnknownStatDefinitionError(
        __typename = __typename!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: shouldSample.OnNGPStat_UnknownStatDefinitionError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same shape as UnknownStatDefinitionErrorAdapter; the two parts stay distinct only through the
   * type condition that chose them.
   */
  object ArchivedStatDefinitionErrorAdapter : Adapter<shouldSample.OnNGPStat_ArchivedStatDefinitionError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        shouldSample.OnNGPStat_ArchivedStatDefinitionError {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return shouldSample.OnNGPStat_ArchivedStatDefinitionError(
        __typename = __typename!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: shouldSample.OnNGPStat_ArchivedStatDefinitionError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * The statOutcome fragment's reader and writer under the names their callers use (missing from the tree); both go
   * through ShouldSampleAdapter.
   */
  object NoConnectionError {
    object NetworkError {
      fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): shouldSample =
        ShouldSampleAdapter.fromJson(reader, customScalarAdapters)

      fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: shouldSample) {
        ShouldSampleAdapter.toJson(writer, customScalarAdapters, value)
      }
    }
  }
}
