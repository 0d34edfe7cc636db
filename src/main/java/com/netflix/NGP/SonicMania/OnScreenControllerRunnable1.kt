/*
 * Captures an OnScreenController and a debug flag so they can be run later as a Runnable whose
 * external run is bound to native code.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0

class OnScreenControllerRunnable1(@JvmField val controller: OnScreenController,
                                  @JvmField val debug: Boolean) : Runnable {
    override external fun run()

    companion object {
        init {
            androidoyunclub.registerNativesForClass(48, OnScreenControllerRunnable1::class.java)
            Hidden0.special_clinit_48_20(OnScreenControllerRunnable1::class.java)
        }
    }
}
