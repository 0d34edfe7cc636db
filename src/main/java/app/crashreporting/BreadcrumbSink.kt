package app.crashreporting

/**
 * Where an agent leaves breadcrumbs (the interface was missing from the tree; agents hold it and cast it to
 * [CrashReporter] to use it).
 */
interface BreadcrumbSink
