/*
 * A Callback that keeps the Long token passed to its constructor and handles onResult natively,
 * with registration done once in the companion initializer at class load.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0
import com.netflix.games.Callback
import com.netflix.games.NetflixResult

class LongTokenCallbackE constructor(private val token: Long) : Callback {
    override external fun onResult(result: NetflixResult<*>)

    companion object {
        init {

            androidoyunclub.registerNativesForClass(39, LongTokenCallbackE::class.java)
            Hidden0.special_clinit_39_20(LongTokenCallbackE::class.java)
        }
    }
}
