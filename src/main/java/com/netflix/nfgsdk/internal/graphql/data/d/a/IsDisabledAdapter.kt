/*
 * Serializes an isDisabled value as GraphQL input by writing one JSON name/value pair for each of
 * eight optional accessors, each under a fixed key. The adapter calls no beginObject or endObject
 * itself. The pairs therefore go into whatever object the caller already has open, and the caller
 * must open it first and close it afterwards. An accessor holding Optional.Absent produces no key
 * at all.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.d.isDisabled

// Input-only adapter: writes the device fields that are present, never reads.
object IsDisabledAdapter : com.apollographql.apollo3.api.Adapter<isDisabled> {
  /**
   * Any read attempt fails immediately with IllegalStateException, so this adapter can't be used
   * to parse a response.
   */
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters:
      com.apollographql.apollo3.api.CustomScalarAdapters): isDisabled {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Keys are written in the fixed order of the checks below, whatever order the value was built
   * in. For example, if only AuthFailureError() is Present(2048) and JSONException() is
   * Present(null), the output is "memoryInMB": 2048, "manufacturer": null. Every other key is left
   * out, and Present(null) still writes its key.
   */
  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: isDisabled,
  ) {
    if (value.AuthFailureError() is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("memoryInMB")
      // The cast cannot fail because the preceding `is` check already confirmed Present. The
      // optional() wrapper unwraps Present and hands the inner value, possibly null, to the
      // nullable adapter.
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value
          .AuthFailureError() as Optional.Present<Int?>)
    }
    if (value.JSONException() is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("manufacturer")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.JSONException() as Optional.Present<String?>)
    }
    if (value.ParseError() is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("modelName")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.ParseError() as Optional.Present<String?>)
    }
    if (value.NetworkError() is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("osApi")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value
          .NetworkError() as Optional.Present<Int?>)
    }
    if (value.NoConnectionError() is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("chipset")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.NoConnectionError() as Optional.Present<String?>)
    }
    if (value.values() is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("chipsetHardware")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value
          .values() as Optional.Present<String?>)
    }
    if (value.Request() is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("formFactor")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value
          .Request() as Optional.Present<String?>)
    }
    // The backticks are required because the accessor's name contains a dollar sign. The call uses
    // the name exactly as it stands.
    if (value.`Request$ResourceLocationType`() is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("nrdpDeviceModel")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value
          .`Request$ResourceLocationType`() as Optional.Present<String?>)
    }
  }
}
