package app.repository

import app.graphql.client.GraphQLClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.netflix.mediaclient.d.b.b.b.JSONException as CacheFetchPolicy
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.c.NetworkError

/**
 * The GraphQL repository (the class was missing from the tree; written from VolleyRequestAgent, which makes it
 * over its [GraphQLClient], and from the repository interfaces the request objects call): every operation goes
 * through the client to the game server, for the given profile or the current one.
 */
class GraphQLRepository2(val client: GraphQLClient) : GraphQLRepository, NetworkError {
    override suspend fun <D : Operation.Data> NoConnectionError(
        operation: Operation<D>,
        cacheFetchPolicy: CacheFetchPolicy?,
        profileId: String?,
        isLoginRequest: Boolean,
        isProfileSwitch: Boolean,
    ): ApolloResponse<D> = client.execute(operation, profileId)

    override suspend fun <D : Operation.Data> NetworkError(operation: Operation<D>, profileId: String?): ApolloResponse<D> =
        client.execute(operation, profileId)
}
