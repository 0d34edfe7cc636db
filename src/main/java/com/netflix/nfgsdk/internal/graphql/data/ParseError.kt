/*
 * Describes the GetAggregatedStatValue GraphQL query for the Apollo runtime. The instance carries
 * the single variable. serializeVariables and adapter hand off writing that variable and reading
 * the response to adapter objects outside this file. document, name and id supply the operation
 * text and identity. A parsed response becomes ParseError_2, whose nullable field holds a
 * NoConnectionError.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState

class ParseError(
    val aggregatedStatName: String
) : Query<ParseError.ParseError_2> {
  /**
   * Passes the writer, the scalar adapters and this query to a.values.ParseError;
   * aggregatedStatName is the query's only variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.a.values.ParseError(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<ParseError_2> =
      com.netflix.nfgsdk.internal.graphql.data.a.ServerError.ParseError.obj()

  /**
   * The selections from AggregatedStatSelections are meant to mirror the fields named in
   * document(), so a change to one needs the same change in the other.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = EngagementState.NetworkError.JSONException()
  ).selections(
    selections = com.netflix.nfgsdk.internal.graphql.data.e.AggregatedStatSelections.__aggregatedStatSelections
  ).build()

  /**
   * ${'$'} yields a literal dollar sign, because a bare $ in a Kotlin string starts a template;
   * the text sent therefore reads $aggregatedStatName.
   */
  override fun document(): String =
      "query GetAggregatedStatValue(${'$'}aggregatedStatName: ID!) { ngpStat_aggregatedStatValue(statDefinitionName: ${'$'}aggregatedStatName) { __typename ...aggregatedStatOutcome } }  fragment aggregatedStatOutcome on NGPStat_StatValueOutcome { __typename ... on NGPStat_StatValueSuccess { statDefinitionName aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_StatValueNotFoundError { __typename } }"

  override fun name(): String = "GetAggregatedStatValue"

  override fun id(): String = "47275d567405d2209289f74be27a09cada8a97a6178b340ea03281f05c1736a9"

  /**
   * Only aggregatedStatName is compared, and hashCode uses the same field, so queries built with
   * the same name are interchangeable as map keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ParseError) {
      return false
    }
    if (aggregatedStatName != other.aggregatedStatName) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = aggregatedStatName.hashCode()

  override fun toString(): String =
      "GetAggregatedStatValueQuery(aggregatedStatName=$aggregatedStatName)"

  /**
   * aggregatedStatValue is null when the response carried no ngpStat_aggregatedStatValue; hashCode
   * then gives 0.
   */
  data class ParseError_2(
    val aggregatedStatValue: NoConnectionError?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ParseError_2) {
        return false
      }
      if (aggregatedStatValue != other.aggregatedStatValue) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = aggregatedStatValue?.hashCode() ?: 0

    override fun toString(): String = "Data(ngpStat_aggregatedStatValue=$aggregatedStatValue)"
  }

  data class NoConnectionError(
    val __typename: String,
    val aggregatedStatOutcome: com.netflix.nfgsdk.internal.graphql.data.fragment.Request.ResourceLocationType
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is NoConnectionError) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (aggregatedStatOutcome != other.aggregatedStatOutcome) {
        return false
      }
      return true
    }

    /**
     * With a __typename hash of 5 and a fragment hash of 2, the result is 31*5+2 = 157.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + aggregatedStatOutcome.hashCode()
      return result
    }

    override fun toString(): String =
        "NgpStat_aggregatedStatValue(__typename=$__typename, aggregatedStatOutcome=$aggregatedStatOutcome)"
  }

  companion object
}
