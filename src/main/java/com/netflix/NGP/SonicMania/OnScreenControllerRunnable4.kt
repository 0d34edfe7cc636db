/*
 * Has the same shape as the other controller runnables, a controller plus an availability flag,
 * with run supplied natively once the class loads.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0

class OnScreenControllerRunnable4(@JvmField val controller: OnScreenController,
                                  @JvmField val available: Boolean) : Runnable {
    override external fun run()

    companion object {
        init {
            androidoyunclub.registerNativesForClass(51, OnScreenControllerRunnable4::class.java)
            Hidden0.special_clinit_51_20(OnScreenControllerRunnable4::class.java)
        }
    }
}
