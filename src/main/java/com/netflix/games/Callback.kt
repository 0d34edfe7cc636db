package com.netflix.games

/** Receives the result of an asynchronous games API call. */
interface Callback {
    fun onResult(result: NetflixResult<*>)
}
