/*
 * Writes the one push token variable into a variables object that the caller has opened and will
 * close.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent

// Variables of NgpRevokePushConsent (missing from the tree): writes $pushDeviceToken.
object `NetflixAppPlatform$NetflixAppPlatformImpl` {
  fun NetworkError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: logPriorityEvent
  ) {
    writer.name("pushDeviceToken")
    // StringAdapter is non-nullable, so pushDeviceToken always goes out as a string value.
    StringAdapter.toJson(writer, customScalarAdapters, value.pushDeviceToken)
  }
}
