package errors

/**
 * What an MSL error asks the client to do (the enum was missing from the tree; written from MSLVolleyRequest,
 * which logs out on the first two).
 */
enum class ErrorCategory(private val code: Int) {
    LOGOUT_REQUIRED(1),
    REAUTH_REQUIRED(2),
    RETRY(3),
    OTHER(4);

    fun code(): Int = code
}
