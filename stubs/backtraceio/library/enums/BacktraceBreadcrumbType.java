// Stand-in for the Backtrace crash-reporting client (backtraceio.library, backtrace-android: not served by the
// registries here). It records what it would submit (reports, breadcrumbs, the attributes each report carries) in
// memory instead of posting it to the Backtrace server. Only the members the project calls.
package backtraceio.library.enums;

public enum BacktraceBreadcrumbType {
    MANUAL
}
