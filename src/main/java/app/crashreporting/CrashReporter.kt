package app.crashreporting

/**
 * The agents' crash reporter (the interface was missing from the tree; written from its callers in
 * app.agent2): breadcrumbs that go with a later report, and exceptions that were handled.
 */
interface CrashReporter : BreadcrumbSink {
    fun leaveBreadcrumb(breadcrumb: String)

    fun logHandledException(throwable: Throwable)
}
