/*
 * Defers an enable flag and an OnScreenController into a Runnable, and unlike its siblings the
 * flag comes first in the constructor, so callers must pass it first.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0

class OnScreenControllerRunnable5(@JvmField val enable: Boolean,
                                  @JvmField val controller: OnScreenController) : Runnable {
    override external fun run()

    companion object {
        init {
            androidoyunclub.registerNativesForClass(52, OnScreenControllerRunnable5::class.java)
            Hidden0.special_clinit_52_20(OnScreenControllerRunnable5::class.java)
        }
    }
}
