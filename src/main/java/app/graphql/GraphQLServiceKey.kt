package app.graphql

import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

/**
 * The agent that serves GraphQL (the interface was missing from the tree; its implementor is
 * VolleyRequestAgent, and AbstractAgent looks it up by this type to get the repository).
 */
interface GraphQLServiceKey {
    fun getGraphQLRepository(): GraphQLRepository?
}
