package status

import app.activity.ErrorCategory

/**
 * The status of an MSL error (missing from the tree): MslAgent.handleMslError returns one of ErrorCodes'
 * MSL statuses, and MSLVolleyRequest logs its description.
 */
typealias StatusCodeError = ErrorCategory

