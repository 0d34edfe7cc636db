/*
 * Holds a recurring schedule's start values as Apollo fragment data: startDate is required and
 * nextStartDate is optional, both typed Any. ParseError and NetworkError return them. Equality and
 * hashing cover both fields, and a null nextStartDate hashes as 0.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class start(
  val nextStartDate: Any?,
  val startDate: Any,
) : Fragment.Data {
  fun ParseError(): Any? = nextStartDate
  fun NetworkError(): Any = startDate
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is start) return false
    return nextStartDate == other.nextStartDate &&
        startDate == other.startDate
  }

  override fun hashCode(): Int {
    var result = nextStartDate?.hashCode() ?: 0
    result = 31 * result + startDate.hashCode()
    return result
  }

  override fun toString(): String =
      "RecurringStateEntries(nextStartDate=$nextStartDate, startDate=$startDate)"
}
