/*
 * Reads and writes the logEvent model as a flat JSON object with a string id and a createTimestamp
 * of any JSON shape. fromJson and toJson only forward to read and write, which run the field loop
 * and fix the output order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class LogEventAdapters {
    object LogEventAdapter: Adapter<logEvent> {
        private val names = listOf("id","createTimestamp")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): logEvent {
            return read(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: logEvent
        ) {
            return write(writer, adapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logEvent {
            var id: String? = null
            var createTimestamp: Any? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // AnyAdapter accepts any JSON value, such as a string, number, map or list, so
                    // the timestamp's form is not checked here.
                    1 -> createTimestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both fields are required: a missing key, or a JSON null timestamp, makes !! throw
            // NullPointerException.
            return logEvent(
                id = id!!,
                createTimestamp = createTimestamp!!
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logEvent){
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("createTimestamp")
            AnyAdapter.toJson(writer, customScalarAdapters, value.createTimestamp)
        }
    }
}
