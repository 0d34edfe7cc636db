/*
 * Fragment data with a required id and timestamp, plus an optional nested DirectDownload holding a
 * string; the extra methods return these fields unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class Snapshot(
  val id: String,
  val createTimestamp: Any,
  val directDownload: DirectDownload?,
) : Fragment.Data {
  fun NoConnectionError(): String = id
  fun AuthFailureError(): Any = createTimestamp
  fun ParseError(): DirectDownload? = directDownload
  data class DirectDownload(
    val base64Data: String,
  ) {
    fun ParseError(): String = base64Data
  }
}
