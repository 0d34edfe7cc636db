/*
 * Turns profile failures into DetailedStatusError values in one of two ways. It either matches a
 * server error code string against keys decoded at object initialization, or uses the ordinal of a
 * GamerProfileErrorType. Both paths attach a server message when one is available and then mark
 * the status retryable.
 */
package app.auth.session

import app.activity.DetailedStatusError
import com.netflix.mediaclient.StatusCode
import graphql.GamerProfileErrorInfo
import kotlin.NoWhenBranchMatchedException
import schema.GamerProfileErrorType

/**
 * Maps profile/auth failure codes to Status values
 */
internal object StatusMapper2 {

    private var codeKeyA: String = ""
    private var codeKeyB: String = ""
    private var codeKeyC: String = ""
    private var codeKeyD: String = ""
    private var codeKeyE: String = ""
    private var paramNameMessage: String = ""
    private var enumNameMessage: String = ""

    init {
        initConstants(false)
    }

    /**
     * Map a known error code string of an error response
     */
    fun statusForCode(key: String, message: String?): DetailedStatusError = when (key) {
        // Branches are checked top to bottom against keys filled by initConstants, so if two keys
        // decode alike the earlier branch wins. A code that matches none yields H0.
        codeKeyD -> DetailedStatusError(StatusCode.J0)
        codeKeyC -> DetailedStatusError(StatusCode.K0)
        codeKeyE -> DetailedStatusError(StatusCode.G0)
        codeKeyB -> DetailedStatusError(StatusCode.F0)
        codeKeyA -> DetailedStatusError(StatusCode.E0)
        else -> DetailedStatusError(StatusCode.H0)
    }.also { status ->
        if (message != null) {
            status.message = message
            status.retryable = true
        }
    }

    /**
     * Map a GraphQL error type from the server into an app-level Status.
     * Optionally attach a message from the provided [errorObject].
     */
    fun statusForError(errorType: GamerProfileErrorType, errorObject: GamerProfileErrorInfo?): DetailedStatusError = when (errorType.ordinal) {

        0 -> DetailedStatusError(StatusCode.A)
        1 -> DetailedStatusError(StatusCode.B)
        2 -> DetailedStatusError(StatusCode.C)
        3, 12, 15 -> DetailedStatusError(StatusCode.i1)
        4 -> DetailedStatusError(StatusCode.D)
        5 -> DetailedStatusError(StatusCode.E)
        6 -> DetailedStatusError(StatusCode.F)
        7 -> DetailedStatusError(StatusCode.G)
        8 -> DetailedStatusError(StatusCode.H)
        9 -> DetailedStatusError(StatusCode.I)
        10 -> DetailedStatusError(StatusCode.M0)
        11 -> DetailedStatusError(StatusCode.J)

        13 -> DetailedStatusError(StatusCode.k)
        14 -> DetailedStatusError(StatusCode.l)

        else -> throw NoWhenBranchMatchedException()

    }.also { status ->
        errorObject?.message?.let {
            status.message = it
            status.retryable = true
        }
    }

    /**
     * Runs from the init block, so the keys are set before statusForCode first reads them; reload
     * makes the assignments run twice.
     */
    fun initConstants(reload: Boolean) {
        if (reload) {
            initConstants(false)
        }
        codeKeyD = ProfileCredentials.decrypt("")
        codeKeyC = ProfileCredentials.decrypt("")
        codeKeyE = ProfileCredentials.decrypt("")
        codeKeyB = ProfileCredentials.decrypt("")
        paramNameMessage = ProfileCredentials.decrypt("")
        codeKeyA = ProfileCredentials.decrypt("")
        enumNameMessage = ProfileCredentials.decrypt("")
    }
}
