/*
 * A Runnable that holds the MainActivity it was given and runs natively, with its body registered
 * by the companion initializer the first time the class is used.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0

internal class UserStateRunnable(private val activity: MainActivity) : Runnable {
    override external fun run()

    companion object {
        init {

            androidoyunclub.registerNativesForClass(45, UserStateRunnable::class.java)
            Hidden0.special_clinit_45_20(UserStateRunnable::class.java)
        }
    }
}
