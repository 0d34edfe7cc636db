package app.error

import errors.ErrorCategory

/**
 * An MSL error (the class was missing from the tree; written from MslAgent and MSLVolleyRequest): its internal
 * code, message and category.
 */
class BaseErrorCode(
    @JvmField val internalCode: Int,
    @JvmField val errorMessage: String,
    @JvmField val category: ErrorCategory?,
) {
    override fun toString(): String = "$internalCode $errorMessage"

    companion object {
        @JvmField
        val NULL_IDENTITY = BaseErrorCode(1000, "The entity identity is null.", ErrorCategory.OTHER)

        @JvmField
        val ENTITY_NOT_FOUND = BaseErrorCode(1001, "No keys are stored for the entity.", ErrorCategory.OTHER)

        @JvmField
        val RESPONSE_ERROR = BaseErrorCode(1002, "The server answered with an error.", ErrorCategory.RETRY)
    }
}
