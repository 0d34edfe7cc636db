/*
 * Writes the leaderboardName variable, taken from a Request instance, into the caller's open JSON
 * object as a required string. AuthFailureError is the only function and writes nothing else.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.Request

// Variables of LeaderboardInfo (missing from the tree): writes $leaderboardName.
object TimeoutError {
  fun AuthFailureError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Request
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
  }
}
