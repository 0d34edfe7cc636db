/*
 * Touch listener bound to one button entry of an OnScreenController, pairing the button ID with
 * its ButtonContainer, and onTouch is native and its Boolean result tells Android whether the
 * event was consumed.
 */
package com.netflix.NGP.SonicMania

import android.view.MotionEvent
import android.view.View
import midarex.androidoyunclub
import midarex.hidden.Hidden0

class OnScreenControllerTouchListener internal constructor(private val controller: OnScreenController,
                                      private val entry: Map.Entry<Int, ButtonContainer>) : View.OnTouchListener {
    override external fun onTouch(view: View?, event: MotionEvent?): Boolean

    companion object {
        init {
            androidoyunclub.registerNativesForClass(55, OnScreenControllerTouchListener::class.java)
            Hidden0.special_clinit_55_20(OnScreenControllerTouchListener::class.java)
        }
    }
}
