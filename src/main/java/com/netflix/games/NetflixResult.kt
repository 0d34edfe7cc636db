package com.netflix.games

/**
 * The outcome of a games API call: the value it produced, or an error code with its message.
 * Covariant, so an error result (`NetflixResult<Nothing>`) stands for a result of any type.
 */
class NetflixResult<out T>(val value: T?, val errorCode: Int, val errorMessage: String?) {

    companion object {
        /** A result that carries no value, only the error [errorCode] and its [errorMessage]. */
        @JvmStatic
        fun withError(errorCode: Int, errorMessage: String): NetflixResult<Nothing> =
            NetflixResult(null, errorCode, errorMessage)
    }
}
