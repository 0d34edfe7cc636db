// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the details of an error event.
package com.netflix.cl.model

class ErrorDetails(
    errorCode: String?,
    errorDebugInfo: String?,
    resetAccount: Boolean?,
    stackTrace: String?,
    vararg extra: Any?
) : Data("errorCode" to errorCode, "errorDebugInfo" to errorDebugInfo, "resetAccount" to resetAccount, "stackTrace" to stackTrace, "extra" to extra.filterNotNull().flatMap { if (it is Array<*>) it.toList() else listOf(it) })
