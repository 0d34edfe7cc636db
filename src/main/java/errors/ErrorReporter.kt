package errors

/** The screens' error reporter under the name WebUrlHelper imports it by (missing from the tree). */
typealias ErrorReporter = reporting.ErrorReporter
