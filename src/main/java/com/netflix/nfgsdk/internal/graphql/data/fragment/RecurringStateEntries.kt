package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class RecurringStateEntries(
  val nextStartDate: Any?,
  val startDate: Any,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecurringStateEntries) return false
    return nextStartDate == other.nextStartDate &&
        startDate == other.startDate
  }

  /**
   * A null nextStartDate hashes as 0 instead of throwing, and startDate is then folded in with the
   * 31 multiplier.
   */
  override fun hashCode(): Int {
    var result = nextStartDate?.hashCode() ?: 0
    result = 31 * result + startDate.hashCode()
    return result
  }

  override fun toString(): String =
      "RecurringStateEntries(nextStartDate=$nextStartDate, startDate=$startDate)"
}
