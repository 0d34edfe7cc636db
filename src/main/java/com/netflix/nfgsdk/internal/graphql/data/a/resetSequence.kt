/*
 * Converts between JSON and SubmitStatsBatchMutation.Data, a required list under
 * "ngpStat_submitStatValues" whose elements each hold a "__typename" plus fields handled by the
 * dumpExlusiveSessions fragment code. The outer adapter passes each list element through obj(true)
 * to NoConnectionErrorAdapter, which reads __typename, rewinds the buffered element and parses it
 * a second time as the fragment. Writing mirrors reading: the list key, then per element
 * __typename followed by the fragment's fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.dumpExlusiveSessions
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchMutation.Data as NetworkError
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchMutation.NgpStat_submitStatValue as NoConnectionError

object resetSequence {
  object NetworkErrorAdapter : Adapter<NetworkError> {
    private val names: List<String> = listOf(
      "ngpStat_submitStatValues",
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NetworkError = read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: NetworkError,
    ) = write(writer, adapters, value)

    /**
     * The loop ends once selectName returns -1, when the object has no more matching keys; if the
     * list key never appears, the value stays null and the !! on return throws
     * NullPointerException.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
      var _submitStatValues: List<NoConnectionError>? = null

      while (true) {
        when (reader.selectName(names)) {
          // obj(true) buffers each element in memory, which is what lets
          // NoConnectionErrorAdapter.read call rewind() on it.
          0 -> _submitStatValues = NoConnectionErrorAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NetworkError(
      ngpStat_submitStatValues = _submitStatValues!!,
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NetworkError,
    ) {
      // Only the key and its value are emitted here; opening and closing the surrounding object is
      // left to whoever wraps this adapter.
      writer.name("ngpStat_submitStatValues")
      NoConnectionErrorAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ngpStat_submitStatValues)
    }
  }

  object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
    private val names: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NoConnectionError = read(reader, adapters)

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: NoConnectionError,
    ) = write(writer, adapters, value)

    /**
     * Reads __typename first, then rewinds so the fragment parser starts again from the top of the
     * same object and sees every field, including those this loop skipped.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
      var `__typename`: String? = null

      while (true) {
        when (reader.selectName(names)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails here with IllegalStateException rather than at a !! later on.
      check(`__typename` != null) {
        "__typename was not found"
      }

      // rewind() needs a buffered reader, so this read must be reached through an obj(true)
      // wrapper like the one on the list above.
      reader.rewind()
      val sample = dumpExlusiveSessions.NoConnectionError.NetworkError.ParseError(reader, customScalarAdapters)

      return NoConnectionError(
      __typename = `__typename`,
      statOutcome = sample,
      )
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError,
    ) {
      // The fragment's fields are written into the same object right after __typename, which
      // matches the single-object rewind-and-reparse in read.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      dumpExlusiveSessions.NoConnectionError.NetworkError.NetworkError(writer, customScalarAdapters, value.statOutcome)
    }
  }
}
