/*
 * Writes three nullable string variables into a JSON object the caller already opened, always in
 * the order ngpToken, gamerAccessToken, gameplaySessionId.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.eventAdded

// Variables of NgpCheckAccess (missing from the tree): writes $ngpToken, $gamerAccessToken and $gameplaySessionId.
object dumpExlusiveSessions {
  fun AuthFailureError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: eventAdded
  ) {
    // Each name is written even when its value is null; NullableStringAdapter then emits a JSON
    // null rather than leaving the key out.
    writer.name("ngpToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ngpToken)
    writer.name("gamerAccessToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gamerAccessToken)
    writer.name("gameplaySessionId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameplaySessionId)
  }
}
