/*
 * Writes the aggregatedStatName variable as one name/value pair into a JSON object the caller has
 * opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ParseError

// Variables of GetAggregatedStatValue (missing from the tree): writes $aggregatedStatName.
object values {
  fun ParseError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ParseError
  ) {
    writer.name("aggregatedStatName")
    // The non-null StringAdapter means the stat name is always written as a string.
    StringAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatName)
  }
}
