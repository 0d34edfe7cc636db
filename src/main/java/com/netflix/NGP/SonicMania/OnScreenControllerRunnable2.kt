/*
 * Carries an OnScreenController and a layout number into a Runnable, and its external run gets its
 * native binding from the companion initializer.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0

class OnScreenControllerRunnable2(@JvmField val controller: OnScreenController,
                                  @JvmField val layout: Int) : Runnable {
    override external fun run()

    companion object {
        init {
            androidoyunclub.registerNativesForClass(49, OnScreenControllerRunnable2::class.java)
            Hidden0.special_clinit_49_20(OnScreenControllerRunnable2::class.java)
        }
    }
}
