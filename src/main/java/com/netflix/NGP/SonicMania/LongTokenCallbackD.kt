/*
 * A games SDK Callback holding a Long token from construction, whose native onResult body is
 * registered for the class by the companion initializer at first use.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0
import com.netflix.games.Callback
import com.netflix.games.NetflixResult

class LongTokenCallbackD constructor(private val token: Long) : Callback {
    override external fun onResult(result: NetflixResult<*>)

    companion object {
        init {

            androidoyunclub.registerNativesForClass(37, LongTokenCallbackD::class.java)
            Hidden0.special_clinit_37_20(LongTokenCallbackD::class.java)
        }
    }
}
