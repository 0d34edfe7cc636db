/*
 * Holds the device details of an AndroidParams input; every field is optional and defaults to
 * Optional.Absent, so unset ones are left out of the request.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Optional

// Input AndroidParams of NGPSdkConfigParams.
data class isDisabled(
  val memoryInMB: Optional<Int?> = Optional.Absent,
  val manufacturer: Optional<String?> = Optional.Absent,
  val modelName: Optional<String?> = Optional.Absent,
  val osApi: Optional<Int?> = Optional.Absent,
  val chipset: Optional<String?> = Optional.Absent,
  val chipsetHardware: Optional<String?> = Optional.Absent,
  val formFactor: Optional<String?> = Optional.Absent,
  val nrdpDeviceModel: Optional<String?> = Optional.Absent
) {
  /**
   * memoryInMB and osApi are the only integer fields; the other six are strings.
   */
  fun AuthFailureError(): Optional<Int?> = memoryInMB

  fun JSONException(): Optional<String?> = manufacturer

  fun ParseError(): Optional<String?> = modelName

  fun NetworkError(): Optional<Int?> = osApi

  fun NoConnectionError(): Optional<String?> = chipset

  /**
   * values() here is an ordinary member that returns chipsetHardware, not an enum lookup.
   */
  fun values(): Optional<String?> = chipsetHardware

  fun Request(): Optional<String?> = formFactor

  fun `Request$ResourceLocationType`(): Optional<String?> = nrdpDeviceModel
}
