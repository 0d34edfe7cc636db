/*
 * Defines a GraphQL mutation that submits a batch of stat values in one request and reads back one
 * outcome object per entry in the returned list. Apollo takes the operation text and identifiers
 * from the companion constants and writes `statsArray` through `serializeVariables`. It parses the
 * reply with the adapter from `adapter()`, and `rootField()` supplies the cache selection from a
 * separate selections object. The outcome shape comes from the `statOutcome` fragment that is
 * embedded in the document.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.`Platform$LocalLogger`
import com.netflix.nfgsdk.internal.graphql.data.a.resetSequence
import com.netflix.nfgsdk.internal.graphql.data.d.Severed
import com.netflix.nfgsdk.internal.graphql.data.fragment.shouldSample
import java.io.IOException

class SubmitStatsBatchMutation(
  @get:JvmName("statsArray") val statsArray: List<Severed>
) : Mutation<SubmitStatsBatchMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The document types the variable as `[NGPStat_SubmitStatValueInput!]!`, so the list itself
    // and each of its entries must be non-null.
    `Platform$LocalLogger`.NetworkError(writer, customScalarAdapters, this)
  }

  /**
   * `obj()` makes the field adapter read and write `Data` as a JSON object.
   */
  override fun adapter(): Adapter<Data> = resetSequence.NetworkErrorAdapter.obj()

  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(name = "data", type =
        com.netflix.nfgsdk.internal.graphql.data.d.getSession.NoConnectionError.NetworkError())
    val selections = com.netflix.nfgsdk.internal.graphql.data.e.SubmitStatValuesSelections.selections()
    return builder.selections(selections).build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitStatsBatchMutation) return false
    // List equality compares elements in order, so the same stats in a different order make the
    // mutations unequal.
    if (statsArray != other.statsArray) return false

    return true
  }

  override fun hashCode(): Int = statsArray.hashCode()

  override fun toString(): String = "SubmitStatsBatchMutation(statsArray=$statsArray)"

  /**
   * The response list is non-null, and each element carries its own outcome.
   */
  data class Data(
    val ngpStat_submitStatValues: List<NgpStat_submitStatValue>
  ) : Mutation.Data

  /**
   * `statOutcome` holds the fragment data: the success type selects the definition name, value and
   * aggregated value, while the unknown and archived error types select only `__typename`.
   */
  data class NgpStat_submitStatValue(
    val __typename: String,
    val statOutcome: shouldSample
  )

  companion object {
    const val OPERATION_ID: String =
        "93116d81a5c02680b1549c01a7221144c0f03d9df7a07ee01301b271b8dbb3ae"

    /**
     * The fragment definition follows the operation in the same string, which the server needs in
     * order to resolve `...statOutcome`.
     */
    val OPERATION_DOCUMENT: String =
        "mutation SubmitStatsBatch(\$statsArray: [NGPStat_SubmitStatValueInput!]!) { ngpStat_submitStatValues(data: \$statsArray) { __typename ...statOutcome } }  fragment statOutcome on NGPStat_SubmitStatValueOutcome { __typename ... on NGPStat_SubmitStatValueSuccess { statDefinitionName statValue aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_ArchivedStatDefinitionError { __typename } }"

    val OPERATION_NAME: String = "SubmitStatsBatch"
  }
}
