/*
 * Defines a GraphQL mutation that asks the server to allocate synthetic tests for an appData
 * payload. serializeVariables writes appData as the $appData variable, document() holds the text
 * sent, and adapter() parses the reply into a ParseError. That ParseError holds a nullable list of
 * NetworkError values, each a testId and cell pair. The mutation and both result types compare and
 * hash by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.RemovedContext
import java.io.IOException

class JSONException(
    val appData: RemovedContext
) : Mutation<JSONException.ParseError> {
    /**
     * Reads the response as a JSON object through obj(), producing a ParseError.
     */
    override fun adapter(): Adapter<ParseError> =
        com.netflix.nfgsdk.internal.graphql.data.a.NoConnectionError.JSONException.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.d.getSession.NoConnectionError.NetworkError()
    ).selections(
        selections = com.netflix.nfgsdk.internal.graphql.data.e.AllocateSyntheticTestsSelections.__allocateSyntheticTestsSelections
    ).build()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
        com.netflix.nfgsdk.internal.graphql.data.a.JSONException.ParseError(writer, customScalarAdapters, this)

    /**
     * appData is passed as the non-null payload argument, and each allocated entry returns only
     * testId and cell.
     */
    override fun document(): String =
        """
        |mutation AllocateSyntheticTests(${'$'}appData: SyntheticAllocationPayload!) { allocateSyntheticTests(payload: ${'$'}appData) { testId cell } }
        """.trimMargin()

    override fun name(): String = "AllocateSyntheticTests"

    /**
     * Fixed identifier tied to the exact text in document(); Apollo can send it in place of the
     * document.
     */
    override fun id(): String = "ed94fb2a43d728cd0a2b463bf28e584825fa2c55d4aa4a619489edf283f45ffb"

    class NetworkError(
        val testId: Int,
        val cell: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError) return false

            if (testId != other.testId) return false
            if (cell != other.cell) return false

            return true
        }

        /**
         * For testId 2 and cell 3 the hash is 31 * 2 + 3 = 65.
         */
        override fun hashCode(): Int {
            var result = testId
            result = 31 * result + cell
            return result
        }

        override fun toString(): String = "AllocateSyntheticTest(testId=$testId, cell=$cell)"
    }

    /**
     * allocateSyntheticTests may be null; a null list hashes as 0 and equals only another null
     * list.
     */
    class ParseError(
        val allocateSyntheticTests: List<NetworkError>?
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParseError) return false

            if (allocateSyntheticTests != other.allocateSyntheticTests) return false

            return true
        }

        override fun hashCode(): Int = allocateSyntheticTests?.hashCode() ?: 0

        override fun toString(): String = "Data(allocateSyntheticTests=$allocateSyntheticTests)"
    }

    /**
     * Only appData takes part, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JSONException) return false

        if (appData != other.appData) return false

        return true
    }

    override fun hashCode(): Int = appData.hashCode()

    override fun toString(): String = "AllocateSyntheticTestsMutation(appData=$appData)"

    companion object
}
