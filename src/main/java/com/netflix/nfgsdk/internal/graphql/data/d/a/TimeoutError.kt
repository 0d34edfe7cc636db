/*
 * Reads and writes the getNumberOfEvents scalar as a bare JSON string. Reads convert through
 * getNumberOfEvents.ParseError.NoConnectionError and writes use NoConnectionError(). The shared
 * instance is the companion's NoConnectionError field.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class TimeoutError private constructor() : Adapter<com.netflix.nfgsdk.internal.graphql.data.d.getNumberOfEvents> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.d.getNumberOfEvents {
        // The !! makes a null from nextString() throw, so null handling belongs in a nullable()
        // wrapper.
        return com.netflix.nfgsdk.internal.graphql.data.d.getNumberOfEvents.ParseError.NoConnectionError(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.d.getNumberOfEvents) {
        writer.value(value.NoConnectionError())
    }

    companion object {
        @JvmField
        val NoConnectionError = TimeoutError()
    }
}
