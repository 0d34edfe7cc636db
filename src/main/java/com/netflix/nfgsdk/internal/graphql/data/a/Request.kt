/*
 * Converts a current-player leaderboard response between JSON and the nested models in
 * Request.ResourceLocationType. AuthFailureError reads the top-level ngpLeaderboard object.
 * NgpLeaderboardAdapter reads its __typename and, only when that matches NGPLeaderboard, rewinds
 * and hands the object to OnNGPLeaderboardAdapter. That adapter reads name and currentPlayerEntry.
 * CurrentPlayerEntryAdapter then reads a typename and, for NGPLeaderboard_Entry, the VolleyError
 * fragment. Nested objects are wrapped with obj(true) so each can be rewound, and writing follows
 * the same tree, skipping branches that are null.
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
import com.netflix.nfgsdk.internal.graphql.data.Request.ResourceLocationType.CurrentPlayerEntry
import com.netflix.nfgsdk.internal.graphql.data.Request.ResourceLocationType.Data
import com.netflix.nfgsdk.internal.graphql.data.Request.ResourceLocationType.NgpLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.Request.ResourceLocationType.OnNGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyErrorAdapters

/** Response adapters of LeaderboardCurrentPlayerEntry (missing from the tree). */
class Request {
  class ResourceLocationType {
    /**
     * Adapter for the root Data object, whose only field is ngpLeaderboard.
     */
    object AuthFailureError : Adapter<Data> {
      private val RESPONSE_NAMES = listOf("ngpLeaderboard")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        // Left null when ngpLeaderboard is absent or JSON null; Data accepts that.
        var ngpLeaderboard: NgpLeaderboard? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            // obj(true) buffers the leaderboard object so NgpLeaderboardAdapter can rewind and
            // read it a second time for the inline fragment.
            0 -> ngpLeaderboard = NgpLeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return Data(ngpLeaderboard = ngpLeaderboard)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("ngpLeaderboard")
        NgpLeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
      }
    }

    object NgpLeaderboardAdapter : Adapter<NgpLeaderboard> {
      private val RESPONSE_NAMES = listOf("__typename")

      /**
       * Reads the typename first, then decides from it whether the NGPLeaderboard fields are
       * present.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard {
        var __typename: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Without __typename the type condition below cannot be evaluated, so this throws
        // IllegalStateException.
        check(__typename != null) { "__typename was not found" }

        var onNGPLeaderboard: OnNGPLeaderboard? = null
        // possibleTypes evaluates the typename against the listed type using the request
        // variables. For example, __typename "NGPLeaderboard" fills onNGPLeaderboard, while any
        // other typename leaves it null and returns only the typename.
        if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
          // The typename loop consumed part of the buffered object, so the reader goes back to its
          // start before the branch adapter reads name and currentPlayerEntry.
          reader.rewind()
          onNGPLeaderboard = OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
        }
        return NgpLeaderboard(__typename = __typename, onNGPLeaderboard = onNGPLeaderboard)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLeaderboard) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Branch fields are written only when the branch was parsed, so a non-matching type is
        // written back with just __typename.
        if (value.onNGPLeaderboard != null) {
          OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
        }
      }
    }

    /**
     * Reads the fields that apply when the leaderboard's typename matched NGPLeaderboard.
     */
    object OnNGPLeaderboardAdapter : Adapter<OnNGPLeaderboard> {
      private val RESPONSE_NAMES = listOf("name", "currentPlayerEntry")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPLeaderboard {
        var name: String? = null
        var currentPlayerEntry: CurrentPlayerEntry? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            // obj(true) buffers the entry object because CurrentPlayerEntryAdapter rewinds it
            // after reading its typename.
            1 -> currentPlayerEntry = CurrentPlayerEntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // name!! throws NullPointerException when the response lacks name, while a missing or null
        // currentPlayerEntry is simply kept as null.
        return OnNGPLeaderboard(name = name!!, currentPlayerEntry = currentPlayerEntry)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPLeaderboard) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("currentPlayerEntry")
        CurrentPlayerEntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPlayerEntry)
      }
    }

    object CurrentPlayerEntryAdapter : Adapter<CurrentPlayerEntry> {
      private val RESPONSE_NAMES = listOf("__typename")

      /**
       * Same two-pass pattern as NgpLeaderboardAdapter: typename first, then the fragment if the
       * type matches.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerEntry {
        var __typename: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        check(__typename != null) { "__typename was not found" }

        var leaderboardEntry: VolleyError? = null
        // Only an NGPLeaderboard_Entry typename yields a leaderboardEntry; any other typename
        // leaves it null.
        if (possibleTypes("NGPLeaderboard_Entry").evaluate(customScalarAdapters.variables(), __typename)) {
          // Rewinding lets the VolleyError fragment adapter read the whole entry object, including
          // fields the typename loop passed over.
          reader.rewind()
          leaderboardEntry = VolleyErrorAdapters.VolleyErrorAdapter.read(reader, customScalarAdapters)
        }
        return CurrentPlayerEntry(__typename = __typename, leaderboardEntry = leaderboardEntry)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerEntry) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment adapter writes its own field names, so no name() call is needed here.
        if (value.leaderboardEntry != null) {
          VolleyErrorAdapters.VolleyErrorAdapter.write(writer, customScalarAdapters, value.leaderboardEntry)
        }
      }
    }
  }
}
