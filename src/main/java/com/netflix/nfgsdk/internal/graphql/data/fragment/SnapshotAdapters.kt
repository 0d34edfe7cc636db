/*
 * Converts a Snapshot fragment to and from JSON with Apollo adapters. SnapshotAdapter reads or
 * writes the id, createTimestamp and directDownload fields and hands the nested object to
 * DirectDownloadAdapter. That adapter is wrapped in obj() so the nested object gets its own
 * braces, and in nullable() so a JSON null maps to a null property. Neither read nor write opens
 * or closes the outer object, so the caller must already be inside it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot.DirectDownload

class SnapshotAdapters {
  object SnapshotAdapter : Adapter<Snapshot> {
    /**
     * The order here fixes the index that selectName returns and that the when branches in read
     * match on.
     */
    private val names = listOf("id", "createTimestamp", "directDownload")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Snapshot = read(jsonReader, customScalarAdapters)

    override fun toJson(
      jsonWriter: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Snapshot
    ) {
      write(jsonWriter, customScalarAdapters,
          value)
    }

    fun read(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): Snapshot {
      var id: String? = null
      var createTimestamp: Any? = null
      var directDownload: DirectDownload? = null

      // Each pass consumes one known field. Any result outside the list, such as at the object's
      // end, breaks out, and a repeated key overwrites the earlier value.
      while (true) {
        when (jsonReader.selectName(names)) {
          0 -> id = StringAdapter.fromJson(jsonReader, customScalarAdapters)
          1 -> createTimestamp = AnyAdapter.fromJson(jsonReader, customScalarAdapters)
          2 -> directDownload =
              DirectDownloadAdapter.obj().nullable().fromJson(jsonReader,
              customScalarAdapters)
          else -> break
        }
      }

      // A missing id or createTimestamp makes the !! throw NullPointerException, while an absent
      // directDownload stays null.
      return Snapshot(
        id = id!!,
        createTimestamp = createTimestamp!!,
        directDownload = directDownload
      )
    }

    fun write(
      jsonWriter: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Snapshot
    ) {
      // Fields are written in a fixed order, and directDownload is always written, as null when
      // absent.
      jsonWriter.name("id")
      StringAdapter.toJson(jsonWriter, customScalarAdapters, value.id)

      jsonWriter.name("createTimestamp")
      AnyAdapter.toJson(jsonWriter, customScalarAdapters, value.createTimestamp)

      jsonWriter.name("directDownload")
      DirectDownloadAdapter.obj().nullable().toJson(jsonWriter, customScalarAdapters,
          value.directDownload)
    }
  }

  object DirectDownloadAdapter : Adapter<DirectDownload> {
    private val names = listOf("base64Data")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DirectDownload = read(jsonReader, customScalarAdapters)

    override fun toJson(
      jsonWriter: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DirectDownload
    ) {
      write(jsonWriter, customScalarAdapters,
          value)
    }

    /**
     * Uses the same loop as SnapshotAdapter.read; a DirectDownload without base64Data fails at the
     * !! below.
     */
    fun read(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): DirectDownload {
      var base64Data: String? = null

      while (true) {
        when (jsonReader.selectName(names)) {
          0 -> base64Data = StringAdapter.fromJson(jsonReader, customScalarAdapters)
          else -> break
        }
      }

      return DirectDownload(
        base64Data = base64Data!!
      )
    }

    fun write(
      jsonWriter: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DirectDownload
    ) {
      jsonWriter.name("base64Data")
      StringAdapter.toJson(jsonWriter, customScalarAdapters, value.base64Data)
    }
  }
}
