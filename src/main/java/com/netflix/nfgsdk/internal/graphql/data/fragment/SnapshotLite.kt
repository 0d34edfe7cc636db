/*
 * Fragment data with just an id and timestamp; the two methods return them.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class SnapshotLite(
  val id: String,
  val createTimestamp: Any,
) : Fragment.Data {
  fun NetworkError(): String = id
  fun AuthFailureError(): Any = createTimestamp
}
