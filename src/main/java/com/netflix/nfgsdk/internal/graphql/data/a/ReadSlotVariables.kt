/*
 * Writes the slotName variable of a slot read, taken from an init instance, into the caller's open
 * JSON object as a required string.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.init

// Variables of NgpProgressReadSlot (missing from the tree): writes $slotName.
object ReadSlotVariables {
  fun serialize(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: init
  ) {
    // StringAdapter takes a non-null String, so slotName is always written with a string value,
    // never as JSON null.
    writer.name("slotName")
    StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
  }
}
