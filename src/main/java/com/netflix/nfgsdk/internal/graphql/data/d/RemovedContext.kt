/*
 * Holds the optional fields of a SyntheticAllocationPayload input; each defaults to
 * Optional.Absent, so a caller sets only the fields it wants sent.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Optional

// The GraphQL input SyntheticAllocationPayload (missing from the tree).
data class RemovedContext(
  val appVersion: Optional<String?> = Optional.Absent,
  val appVersionState: Optional<ServerError?> = Optional.Absent,
  val osVersion: Optional<String?> = Optional.Absent,
  val sdkVersion: Optional<String?> = Optional.Absent,
) {
  fun NoConnectionError(): Optional<String?> = appVersion
  /**
   * appVersionState carries a ServerError value, whose wire form is its rawValue.
   */
  fun AuthFailureError(): Optional<ServerError?> = appVersionState
  fun ParseError(): Optional<String?> = osVersion
  fun NetworkError(): Optional<String?> = sdkVersion
}
