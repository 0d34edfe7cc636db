/*
 * Builds a handleExclusiveSession query around a Device holding the config params, runs it through
 * the GraphQL repository and returns the unwrapped result.
 */
package com.netflix.nfgsdk.internal.b

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.c.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.d.Device
import com.netflix.nfgsdk.internal.graphql.data.d.isDisabled
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession

class ExclusiveSessionFetcher(
    private val androidConfigParams: isDisabled,
    private val graphQLRepository: NetworkError,
) {

    /**
     * A null config becomes an absent Optional, not an explicit null.
     */
    suspend fun fetchSession() =
        handleExclusiveSession(
            Device(
                Optional.presentIfNotNull(androidConfigParams),
            ),
        ).run {
            graphQLRepository.NoConnectionError(
                this,
            ).dataAssertNoErrors.ParseError()
        }
}
