/*
 * Writes the two push-consent variables, pushDeviceToken and then appVersion, from a shouldSample
 * instance into a JSON object the caller has already opened and will close. Both values go through
 * the non-null StringAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.shouldSample

// Variables of NgpRegisterPushConsent (missing from the tree): writes $pushDeviceToken and $appVersion.
object PushConsentVariableSerializer {
  fun serialize(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: shouldSample
  ) {
    // Each name() call must be followed by exactly one value write before the next name, so the
    // name and value lines stay paired in this order.
    writer.name("pushDeviceToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.pushDeviceToken)
    writer.name("appVersion")
    StringAdapter.toJson(writer, customScalarAdapters, value.appVersion)
  }
}
