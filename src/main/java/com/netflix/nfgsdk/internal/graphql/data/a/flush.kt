/*
 * Reads and writes the addContext progress data: a ParseError holds a list of slots, and each slot
 * is a NoConnectionError. Each slot carries a slotClientId and a currentSnapshot, which is a
 * NetworkError holding an id. Reading runs from ParseErrorAdapter through list() into
 * NoConnectionErrorAdapter and then NetworkErrorAdapter, and writing walks the same path. Every
 * field is required, so a missing key ends the read with NullPointerException from !!. No reader
 * here rewinds, so the nested adapters are wrapped with plain obj().
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.addContext

public class flush {
  public object NetworkErrorAdapter : Adapter<addContext.NetworkError> {
    private val NAMES: List<String> = listOf(
      "id",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        readNetworkError(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: addContext.NetworkError,
    ) = writeNetworkError(writer, customScalarAdapters, value)

    public fun readNetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        addContext.NetworkError {
      var _id: String? = null

      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If "id" is absent, !! throws NullPointerException. If "id" repeats, the last value read is
      // kept.
      return addContext.NetworkError(
        _id!!
          )
    }

    public fun writeNetworkError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: addContext.NetworkError,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  public object ParseErrorAdapter : Adapter<addContext.ParseError> {
    private val NAMES: List<String> = listOf(
      "ngpProgress_slots",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        readParseError(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: addContext.ParseError,
    ) = writeParseError(writer, customScalarAdapters, value)

    public fun readParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        addContext.ParseError {
      var _ngpProgress_slots: List<addContext.NoConnectionError>? = null

      while (true) {
        when (reader.selectName(NAMES)) {
          // list() reads a JSON array and runs the slot adapter once per element, in order. An
          // empty array gives an empty list.
          0 -> _ngpProgress_slots = NoConnectionErrorAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"ngpProgress_slots":[{"slotClientId":"a","currentSnapshot":{"id":"s1"}}]} yields
      // a ParseError whose list holds one slot. That slot has slotClientId "a" and a snapshot with
      // id "s1".
      return addContext.ParseError(
        _ngpProgress_slots!!
          )
    }

    public fun writeParseError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: addContext.ParseError,
    ) {
      writer.name("ngpProgress_slots")
      NoConnectionErrorAdapter.obj().list().toJson(writer, customScalarAdapters,
          value.ngpProgress_slots)
    }
  }

  public object NoConnectionErrorAdapter : Adapter<addContext.NoConnectionError> {
    private val NAMES: List<String> = listOf(
      "slotClientId",
      "currentSnapshot",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
        readNoConnectionError(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: addContext.NoConnectionError,
    ) = writeNoConnectionError(writer, customScalarAdapters, value)

    public fun readNoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        addContext.NoConnectionError {
      var _slotClientId: String? = null
      var _currentSnapshot: addContext.NetworkError? = null

      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> _slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currentSnapshot = NetworkErrorAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required. If either key is missing, NullPointerException is thrown here,
      // once the loop has ended.
      return addContext.NoConnectionError(
        _slotClientId!!,
        _currentSnapshot!!
          )
    }

    public fun writeNoConnectionError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: addContext.NoConnectionError,
    ) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
      // The snapshot is written as a nested object under its key, after slotClientId, in the same
      // order as NAMES.
      writer.name("currentSnapshot")
      NetworkErrorAdapter.obj().toJson(writer, customScalarAdapters,
          value.currentSnapshot)
    }
  }
}
