package com.netflix.nfgsdk.internal.graphql.c

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.netflix.mediaclient.d.b.b.b.JSONException as CacheFetchPolicy

/**
 * The GraphQL repository that every request object runs its operation through (missing from the tree):
 * it sends the operation to the game server and gives back Apollo's response, or throws an ApolloException.
 */
interface NetworkError {
    suspend fun <D : Operation.Data> NoConnectionError(
        operation: Operation<D>,
        cacheFetchPolicy: CacheFetchPolicy? = null,
        profileId: String? = null,
        isLoginRequest: Boolean = false,
        isProfileSwitch: Boolean = false
    ): ApolloResponse<D>

    /** Runs [operation] for the profile [profileId]. */
    suspend fun <D : Operation.Data> NetworkError(operation: Operation<D>, profileId: String?): ApolloResponse<D>
}
