/*
 * Converts the previous-occurrence leaderboard response between JSON and send models, with one
 * object adapter per nesting level. AuthFailureError reads the top-level field and passes it to
 * PreviousOccurrenceAdapter, which reads __typename, rewinds, and lets OnNGPLeaderboardAdapter
 * read name and playerCentricEntries. PlayerCentricEntriesAdapter does the same type check and
 * rewind before handing the object to TimeoutErrorAdapters. Each rewind needs the buffered reader
 * that obj(true) sets up around the object. Writing follows the same chain, with fragment fields
 * written into the object their parent opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutErrorAdapters
import com.netflix.nfgsdk.internal.graphql.data.send

/** Response adapters of LeaderboardPlayerCenteredEntriesPrevOccurrence (missing from the tree). */
object removeExclusiveContext {
  object AuthFailureError : Adapter<send.Data> {
    private val RESPONSE_NAMES = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): send.Data {
      var previousOccurrence: send.NgpLeaderboard_previousOccurrence? = null
      while (true) {
        // The loop ends on any selectName result other than 0; without that field,
        // ngpLeaderboard_previousOccurrence stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so the adapters below can rewind in it, and
          // nullable() maps a JSON null to a null field.
          0 -> previousOccurrence = PreviousOccurrenceAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return send.Data(ngpLeaderboard_previousOccurrence = previousOccurrence)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: send.Data) {
      writer.name("ngpLeaderboard_previousOccurrence")
      PreviousOccurrenceAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard_previousOccurrence)
    }
  }

  object PreviousOccurrenceAdapter : Adapter<send.NgpLeaderboard_previousOccurrence> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): send.NgpLeaderboard_previousOccurrence {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException if __typename never appeared, because the type test
      // below cannot run without it.
      check(__typename != null) { "__typename was not found" }

      var onNGPLeaderboard: send.OnNGPLeaderboard? = null
      // Only a __typename that evaluates as NGPLeaderboard fills onNGPLeaderboard; any other type
      // keeps __typename and leaves the fragment null.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        // The loop above has already consumed this object, so rewind moves back to its start for
        // the fragment adapter to read it a second time.
        reader.rewind()
        onNGPLeaderboard = OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
      }
      return send.NgpLeaderboard_previousOccurrence(__typename = __typename, onNGPLeaderboard = onNGPLeaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: send.NgpLeaderboard_previousOccurrence) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null fragment writes nothing, so the object then holds only __typename.
      if (value.onNGPLeaderboard != null) {
        OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
      }
    }
  }

  object OnNGPLeaderboardAdapter : Adapter<send.OnNGPLeaderboard> {
    private val RESPONSE_NAMES = listOf("name", "playerCentricEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): send.OnNGPLeaderboard {
      var name: String? = null
      var playerCentricEntries: send.PlayerCentricEntries? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The entries object is buffered again so PlayerCentricEntriesAdapter can rewind within
          // it.
          1 -> playerCentricEntries = PlayerCentricEntriesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name!! throws NullPointerException if the leaderboard object had no name field;
      // playerCentricEntries may be absent or null.
      return send.OnNGPLeaderboard(name = name!!, playerCentricEntries = playerCentricEntries)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: send.OnNGPLeaderboard) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("playerCentricEntries")
      PlayerCentricEntriesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerCentricEntries)
    }
  }

  object PlayerCentricEntriesAdapter : Adapter<send.PlayerCentricEntries> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): send.PlayerCentricEntries {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) { "__typename was not found" }

      var leaderboardEntries: TimeoutError? = null
      // Only the type NGPLeaderboard_EntriesConnection lets the fragment adapter read entries; for
      // any other __typename, leaderboardEntries stays null.
      if (possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(customScalarAdapters.variables(), __typename)) {
        reader.rewind()
        leaderboardEntries = TimeoutErrorAdapters.TimeoutErrorAdapter.read(reader, customScalarAdapters)
      }
      return send.PlayerCentricEntries(__typename = __typename, leaderboardEntries = leaderboardEntries)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: send.PlayerCentricEntries) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.leaderboardEntries != null) {
        // The entries fragment is written only when present, after __typename.
        TimeoutErrorAdapters.TimeoutErrorAdapter.write(writer, customScalarAdapters, value.leaderboardEntries)
      }
    }
  }
}
