/*
 * Input holding optional androidParams; the Optional.Absent default marks the field as not given,
 * unlike Optional.Present(null).
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Optional

// Input NGPSdkConfigParams.
data class Device(
  val androidParams: Optional<isDisabled?> = Optional.Absent
) {
  fun JSONException(): Optional<isDisabled?> = androidParams
}
