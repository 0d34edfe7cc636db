/*
 * Models the outcome of submitting a stat value as Apollo fragment data: a __typename string plus
 * three nullable nested objects. One object is a success carrying the definition name, the
 * submitted value and the aggregated value. The other two are error cases that hold only their own
 * __typename. Nothing here enforces which nested object is set. Equality, hashing and toString
 * cover every field, so instances behave as plain value objects.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class shouldSample(
  val __typename: String,
  val submitStatValueSuccess: OnNGPStat_SubmitStatValueSuccess?,
  val unknownStatDefinitionError: OnNGPStat_UnknownStatDefinitionError?,
  val archivedStatDefinitionError: OnNGPStat_ArchivedStatDefinitionError?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is shouldSample) return false
    return __typename == other.__typename &&
        submitStatValueSuccess == other.submitStatValueSuccess &&
        unknownStatDefinitionError == other.unknownStatDefinitionError &&
        archivedStatDefinitionError == other.archivedStatDefinitionError
  }

  /**
   * Absent branches add 0. For example, with only the success branch set, the result is
   * 31*(31*(31*h + s)), where h is the typename hash and s is the success hash, wrapping on Int
   * overflow.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (submitStatValueSuccess?.hashCode() ?: 0)
    result = 31 * result + (unknownStatDefinitionError?.hashCode() ?: 0)
    result = 31 * result + (archivedStatDefinitionError?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "StatOutcome(__typename=$__typename, onNGPStat_SubmitStatValueSuccess=$submitStatValueSuccess, onNGPStat_UnknownStatDefinitionError=$unknownStatDefinitionError, onNGPStat_ArchivedStatDefinitionError=$archivedStatDefinitionError)"

  /**
   * statValue and aggregatedStatValue are non-null Any, so equality depends on the equals of the
   * stored scalar objects.
   */
  class OnNGPStat_SubmitStatValueSuccess(
    val statDefinitionName: String,
    val statValue: Any,
    val aggregatedStatValue: Any,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_SubmitStatValueSuccess) return false
      return statDefinitionName == other.statDefinitionName &&
          statValue == other.statValue &&
          aggregatedStatValue == other.aggregatedStatValue
    }

    override fun hashCode(): Int {
      var result = statDefinitionName.hashCode()
      result = 31 * result + statValue.hashCode()
      result = 31 * result + aggregatedStatValue.hashCode()
      return result
    }

    override fun toString(): String =
        "OnNGPStat_SubmitStatValueSuccess(statDefinitionName=$statDefinitionName, statValue=$statValue, aggregatedStatValue=$aggregatedStatValue)"
  }

  /**
   * Each error branch compares by __typename alone. Because equals checks the class first,
   * instances of the two different error classes are never equal, even when they hold the same
   * string.
   */
  class OnNGPStat_UnknownStatDefinitionError(
    val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_UnknownStatDefinitionError) return false
      return __typename == other.__typename
    }

    override fun hashCode(): Int = __typename.hashCode()

    override fun toString(): String = "OnNGPStat_UnknownStatDefinitionError(__typename=$__typename)"
  }

  class OnNGPStat_ArchivedStatDefinitionError(
    val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_ArchivedStatDefinitionError) return false
      return __typename == other.__typename
    }

    override fun hashCode(): Int = __typename.hashCode()

    override fun toString(): String = "OnNGPStat_ArchivedStatDefinitionError(__typename=$__typename)"
  }
}
