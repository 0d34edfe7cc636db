/*
 * A two-argument suspend lambda that builds a SubscriptionListFetch from the four parts of
 * requestContext and returns what its fetch produces. Unlike the list variant, it passes no
 * dispatcher. invoke makes a fresh instance bound to the caller's continuation and starts it.
 * invokeSuspend then moves from label 0, which starts the fetch, to label 1, which unwraps the
 * resumed result. The companion also has its own decode helper with a cached key table.
 */
package lambdas

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.UserAgent
import app.social.SocialPlayer
import x0.SubscriptionListFetch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SubscriptionSyncLambda(
    internal val requestContext: RequestContext,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    internal var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED

        return when (this.label) {
            0 -> {
                // A failure handed in at start is rethrown here, before the fetch object is built.
                result.getOrThrow()
                val body = SubscriptionListFetch(
                    this.requestContext.first,
                    this.requestContext.second,
                    this.requestContext.third,
                    this.requestContext.fourth
                )
                // Setting label before the call is what makes a resume go to branch 1. Without it,
                // resuming would build and run a second SubscriptionListFetch.
                this.label = 1
                val fetched = body.fetch(this)
                // An identity check against COROUTINE_SUSPENDED separates "will resume later" from
                // a value that fetch returned at once. An immediate value falls through and is
                // returned directly.
                if (fetched === suspended) {
                    return suspended
                }
                fetched
            }
            1 -> {
                // On resume, the stored Result is either unwrapped as the lambda's return value or
                // rethrown.
                result.getOrThrow()
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> =
        SubscriptionSyncLambda(
            requestContext,
            continuation as Continuation<Any?>
        ) as Continuation<Unit>

    operator fun invoke(agent: UserAgent, continuation: Continuation<NetflixResult<List<SocialPlayer>>>): Any? {
        // create is used here so that each invocation runs on its own state machine with label 0,
        // rather than on this instance.
        return (this.create(agent, continuation) as SubscriptionSyncLambda).invokeSuspend(Result.success(Unit))
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? =
        invoke(
            agent = p1 as UserAgent,
            continuation = p2 as Continuation<NetflixResult<List<SocialPlayer>>>
        )

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        /** XORs each character of [s] with a generated key table. */
        @JvmStatic
        fun decode(s: String): String {
            var table = decodeTable
            if (table == null) {
                table = CharArray(32767)
                decodeTable = table
                var seed = 3
                for (index in 0 until 32767) {
                    // The added constant differs from the other decode helpers, so this class's
                    // table differs too. seed stays in 0..62.
                    seed = (seed + (seed xor index) + 39) % 63
                    table[index] = seed.toChar()
                }
            }
            val decoded = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in 0 until s.length) {
                // Each character is XORed with the table entry at the same index. A string longer
                // than 32767 characters would index past the table.
                decoded[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(decoded)
        }
    }
}
