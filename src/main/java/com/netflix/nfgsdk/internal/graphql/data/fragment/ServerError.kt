/*
 * Reads and writes the stat outcome model Request.ResourceLocationType with the same scan, rewind
 * and branch scheme as Request.AchievementAdapter. ResourceLocationTypeAdapter finds __typename
 * first. For each of the three branch types, it rewinds the reader and lets SuccessAdapter,
 * UnknownAdapter or NotFoundAdapter read the same JSON object when the type name matches. Writing
 * emits __typename and then the fields of every non-null branch into the object the caller has
 * open. NoConnectionError is the same adapter exposed by delegation.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class ServerError {
  object ResourceLocationTypeAdapter : Adapter<Request.ResourceLocationType> {
    /**
     * Only __typename is looked up in the first pass, and the loop stops on any selectName result
     * other than 0.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.ResourceLocationType {
      var __typename: String? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      // A missing __typename leaves no way to pick a branch, so IllegalStateException is thrown.
      if (__typename == null) throw IllegalStateException("__typename was not found")
  
      // Each branch check follows a rewind because the previous pass already moved through the
      // object. Dropping one would leave the next branch adapter reading from the middle or end of
      // the fields.
      reader.rewind()
      var onNGPStat_StatValueSuccess: Request.ResourceLocationType.OnNGPStat_StatValueSuccess? = null
      // Example: __typename NGPStat_StatValueNotFoundError fails this check and the next one, then
      // matches the last, so only onNGPStat_StatValueNotFoundError is set. An unlisted type name
      // yields three nulls.
      if (possibleTypes("NGPStat_StatValueSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPStat_StatValueSuccess = SuccessAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      var onNGPStat_UnknownStatDefinitionError: Request.ResourceLocationType.OnNGPStat_UnknownStatDefinitionError? = null
      if (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPStat_UnknownStatDefinitionError = UnknownAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      var onNGPStat_StatValueNotFoundError: Request.ResourceLocationType.OnNGPStat_StatValueNotFoundError? = null
      if (possibleTypes("NGPStat_StatValueNotFoundError").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPStat_StatValueNotFoundError = NotFoundAdapter.fromJson(reader, customScalarAdapters)
      }
  
      return Request.ResourceLocationType(
        __typename = __typename,
         onNGPStat_StatValueSuccess = onNGPStat_StatValueSuccess,
         onNGPStat_UnknownStatDefinitionError = onNGPStat_UnknownStatDefinitionError,
         onNGPStat_StatValueNotFoundError = onNGPStat_StatValueNotFoundError,
       )
    }
  
    /**
     * Fields go into whatever object the writer currently has open, with the branch fields flat
     * beside __typename. No object is begun or ended here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.ResourceLocationType) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  
      value.onNGPStat_StatValueSuccess?.let { SuccessAdapter.toJson(writer, customScalarAdapters, it) }
      value.onNGPStat_UnknownStatDefinitionError?.let { UnknownAdapter.toJson(writer, customScalarAdapters, it) }
      value.onNGPStat_StatValueNotFoundError?.let { NotFoundAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }
  
  object SuccessAdapter : Adapter<Request.ResourceLocationType.OnNGPStat_StatValueSuccess> {
    /**
     * Both fields are required. For each index, the loop keeps the value read last.
     */
    private val RESPONSE_NAMES: List<String> = listOf("statDefinitionName", "aggregatedStatValue")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.ResourceLocationType.OnNGPStat_StatValueSuccess {
      var statDefinitionName: String? = null
      var aggregatedStatValue: Any? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps the value untyped, whatever JSON kind it is.
          1 -> aggregatedStatValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      // A missing statDefinitionName or aggregatedStatValue makes !! throw NullPointerException
      // rather than produce a partial success.
      return Request.ResourceLocationType.OnNGPStat_StatValueSuccess(
        statDefinitionName = statDefinitionName!!,
         aggregatedStatValue = aggregatedStatValue!!,
       )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.ResourceLocationType.OnNGPStat_StatValueSuccess) {
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
  
      writer.name("aggregatedStatValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValue)
    }
  }
  
  /**
   * This branch's only field is __typename, which is read again here after the outer adapter's
   * rewind.
   */
  object UnknownAdapter : Adapter<Request.ResourceLocationType.OnNGPStat_UnknownStatDefinitionError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.ResourceLocationType.OnNGPStat_UnknownStatDefinitionError {
      var __typename: String? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      return Request.ResourceLocationType.OnNGPStat_UnknownStatDefinitionError(
        __typename = __typename!!,
       )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.ResourceLocationType.OnNGPStat_UnknownStatDefinitionError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
  
  /**
   * Same shape as UnknownAdapter, with one required __typename field.
   */
  object NotFoundAdapter : Adapter<Request.ResourceLocationType.OnNGPStat_StatValueNotFoundError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.ResourceLocationType.OnNGPStat_StatValueNotFoundError {
      var __typename: String? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      return Request.ResourceLocationType.OnNGPStat_StatValueNotFoundError(
        __typename = __typename!!,
       )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.ResourceLocationType.OnNGPStat_StatValueNotFoundError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  /** The aggregatedStatOutcome adapter under the name its callers use (missing from the tree). */
  object NoConnectionError : Adapter<Request.ResourceLocationType> by ResourceLocationTypeAdapter
}
