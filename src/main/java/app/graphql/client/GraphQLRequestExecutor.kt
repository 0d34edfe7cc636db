package app.graphql.client

import app.activity.ErrorCategory
import app.graphql.VolleyRequestAgent
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Runs an Apollo operation over the request agent's queue (the class was missing from the tree; written from
 * VolleyRequestAgent, which makes it with the GraphQL endpoint and itself): each operation becomes a
 * [NetflixApolloMslVolleyRequest] the agent dispatches; the call resumes with the answer, or throws
 * ApolloNetworkException when the request failed.
 */
class GraphQLRequestExecutor(val endpoint: String, private val requestAgent: VolleyRequestAgent) {
    suspend fun <D : Operation.Data> execute(operation: Operation<D>, profileId: String?): ApolloResponse<D> =
        suspendCancellableCoroutine { continuation ->
            val request = NetflixApolloMslVolleyRequest(endpoint, operation, profileId,
                object : NetflixApolloMslVolleyRequest.Callback {
                    @Suppress("UNCHECKED_CAST")
                    override fun onResponse(response: ApolloResponse<*>) {
                        if (continuation.isActive) continuation.resume(response as ApolloResponse<D>)
                    }

                    override fun onError(status: Status) {
                        if (continuation.isActive) {
                            continuation.resumeWithException(
                                ApolloNetworkException("${operation.name()} failed: ${status.getStatusCode()}", (status as? ErrorCategory)?.cause)
                            )
                        }
                    }
                })
            continuation.invokeOnCancellation { request.cancel() }
            // Not dispatched now means queued until the MSL agent is ready.
            requestAgent.dispatchRequest(request)
        }
}
