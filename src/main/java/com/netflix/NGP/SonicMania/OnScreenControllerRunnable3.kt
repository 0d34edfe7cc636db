/*
 * Holds an OnScreenController and an availability flag for deferred execution as a Runnable, and
 * run has no Kotlin body and is bound natively.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0

class OnScreenControllerRunnable3(@JvmField val controller: OnScreenController,
                                  @JvmField val available: Boolean) : Runnable {
    override external fun run()

    companion object {
        init {
            androidoyunclub.registerNativesForClass(50, OnScreenControllerRunnable3::class.java)
            Hidden0.special_clinit_50_20(OnScreenControllerRunnable3::class.java)
        }
    }
}
