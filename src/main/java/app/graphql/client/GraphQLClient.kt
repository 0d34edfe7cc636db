package app.graphql.client

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The GraphQL client of the repository (the class was missing from the tree; written from VolleyRequestAgent,
 * which makes it over its [GraphQLRequestExecutor]): it runs each operation off the main thread.
 */
class GraphQLClient(val executor: GraphQLRequestExecutor) {
    suspend fun <D : Operation.Data> execute(operation: Operation<D>, profileId: String?): ApolloResponse<D> =
        withContext(Dispatchers.IO) { executor.execute(operation, profileId) }
}
