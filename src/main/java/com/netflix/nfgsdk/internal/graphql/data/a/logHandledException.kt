/*
 * Writes a profile GUID, an optional access PIN and an optional session id as name/value pairs
 * into a JSON object the caller has opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions

// Variables of ProfileSwitch: writes $profileGuid, $profileAccessPin and $gameplaySessionId.
object logHandledException {
  fun NetworkError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: dumpExlusiveSessions
  ) {
    writer.name("profileGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.profileGuid)
    // The PIN and session id keys are written even when null, each as JSON null; profileGuid goes
    // through the non-null StringAdapter.
    writer.name("profileAccessPin")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileAccessPin)
    writer.name("gameplaySessionId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameplaySessionId)
  }
}
