package r

/** The screens' error reporter under the name the handle screen imports it by (missing from the tree). */
typealias ErrorReporter = reporting.ErrorReporter

/** The screens' analytics logger under the name the handle screen imports it by (missing from the tree). */
typealias AnalyticsLogger = reporting.AnalyticsLogger
