/*
 * Packages an OnScreenController and a button ID as a Runnable, and run is external, bound to
 * native code when the class first loads.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0

class OnScreenControllerRunnable0(@JvmField val controller: OnScreenController, @JvmField val buttonId: Int) : Runnable {
    override external fun run()

    companion object {
        init {
            androidoyunclub.registerNativesForClass(47, OnScreenControllerRunnable0::class.java)
            Hidden0.special_clinit_47_20(OnScreenControllerRunnable0::class.java)
        }
    }
}
