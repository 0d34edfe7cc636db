/*
 * A Runnable that keeps one Boolean fixed at construction and whose run() is native, registered by
 * the companion initializer when the class loads.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0

class BooleanRunnable(private val value: Boolean) : Runnable {
    override external fun run()

    companion object {
        init {
            androidoyunclub.registerNativesForClass(36, BooleanRunnable::class.java)
            Hidden0.special_clinit_36_20(BooleanRunnable::class.java)
        }
    }
}
