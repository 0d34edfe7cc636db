package com.netflix.nfgsdk.internal.graphql.api

/**
 * The repository that runs the SDK's GraphQL operations (the interface was missing from the tree). The agent
 * layer only hands it on (AbstractAgent.getGraphQLRepository), so it declares no operation here.
 */
interface GraphQLRepository
