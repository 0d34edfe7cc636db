/*
 * Same shape as LongTokenCallbackA: a Callback holding a construction-time Long token, with a
 * native onResult registered under a different index when the class initializes.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0
import com.netflix.games.Callback
import com.netflix.games.NetflixResult

class LongTokenCallbackB(private val token: Long) : Callback {
    override external fun onResult(result: NetflixResult<*>)

    companion object {
        init {

            androidoyunclub.registerNativesForClass(34, LongTokenCallbackB::class.java)
            Hidden0.special_clinit_34_20(LongTokenCallbackB::class.java)
        }
    }
}
