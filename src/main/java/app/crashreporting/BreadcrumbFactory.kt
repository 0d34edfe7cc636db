package app.crashreporting

import com.netflix.mediaclient.Log
import java.util.ArrayDeque

/**
 * Hands out the process's crash reporter (the class was missing from the tree). The reporter keeps the last
 * breadcrumbs and writes each handled exception to the log together with them.
 */
object BreadcrumbFactory {
    private const val TAG = "nf_crashreporter"
    private const val MAX_BREADCRUMBS = 100

    private val reporter = object : CrashReporter {
        private val breadcrumbs = ArrayDeque<String>()

        override fun leaveBreadcrumb(breadcrumb: String) {
            synchronized(breadcrumbs) {
                if (breadcrumbs.size == MAX_BREADCRUMBS) breadcrumbs.removeFirst()
                breadcrumbs.addLast(breadcrumb)
            }
        }

        override fun logHandledException(throwable: Throwable) {
            val trail = synchronized(breadcrumbs) { breadcrumbs.joinToString("\n") }
            Log.error(TAG, "handled exception: " + Log.getStackTraceString(throwable) + "\nbreadcrumbs:\n" + trail)
        }
    }

    @JvmStatic
    fun get(): BreadcrumbSink = reporter
}
