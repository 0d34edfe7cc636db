/*
 * A two-argument suspend lambda that builds a SubscriptionFetch from the four parts of
 * requestContext plus the current dispatcher, and returns what that fetch produces. invoke makes a
 * fresh copy bound to the caller's continuation and starts it with a Unit result. invokeSuspend is
 * then a two-state machine keyed on label: state 0 starts the fetch and state 1 receives the
 * resumed value.
 */
package lambdas

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.UserAgent
import h5.DispatcherProvider
import app.social.SocialPlayer
import x0.SubscriptionFetch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SubscriptionListLambda(
    internal val requestContext: RequestContext,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    internal var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED

        return when (this.label) {
            0 -> {
                // Rethrows a failure that was passed in at start, before any work is done.
                result.getOrThrow()
                val body = SubscriptionFetch(
                    this.requestContext.first,
                    this.requestContext.second,
                    this.requestContext.third,
                    this.requestContext.fourth,
                    DispatcherProvider.instance.current()
                )
                // label moves to 1 before fetch is called, so a later resume lands in branch 1
                // rather than starting a second fetch.
                this.label = 1
                val fetched = body.fetch(this)
                if (fetched === suspended) {
                    // When fetch suspends, the marker is passed up unchanged. The final value then
                    // arrives later through invokeSuspend with label 1.
                    return suspended
                }
                fetched
            }
            1 -> {
                // On resume, getOrThrow returns the fetched value as the lambda's result, or
                // rethrows the failure that fetch reported.
                result.getOrThrow()
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * Each call returns a new instance that shares the same requestContext, so the label of one
     * run never affects another run.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> =
        SubscriptionListLambda(
            requestContext,
            continuation as Continuation<Any?>
        ) as Continuation<Unit>

    operator fun invoke(agent: UserAgent, continuation: Continuation<NetflixResult<List<SocialPlayer>>>): Any? {
        return (this.create(agent, continuation) as SubscriptionListLambda).invokeSuspend(Result.success(Unit))
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? =
        invoke(
            agent = p1 as UserAgent,
            continuation = p2 as Continuation<NetflixResult<List<SocialPlayer>>>
        )
}
