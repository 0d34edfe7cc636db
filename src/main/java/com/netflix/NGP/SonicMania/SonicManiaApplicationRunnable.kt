/*
 * Wraps the SonicManiaApplication in a Runnable so work on it can be queued, with the body of run
 * supplied by native code.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0

class SonicManiaApplicationRunnable(@JvmField val application: SonicManiaApplication) : Runnable {
    override external fun run()

    companion object {
        init {
            androidoyunclub.registerNativesForClass(65, SonicManiaApplicationRunnable::class.java)
            Hidden0.special_clinit_65_20(SonicManiaApplicationRunnable::class.java)
        }
    }
}
