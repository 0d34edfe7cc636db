/*
 * A Kotlin property reference to KeyEvent.ACTION_DOWN, with Int getter signature, whose get() has
 * a native body registered for the class when the object is first initialized.
 */
package com.netflix.NGP.SonicMania

import android.view.KeyEvent
import midarex.androidoyunclub
import midarex.hidden.Hidden0
import kotlin.jvm.internal.PropertyReference0Impl

internal object ActionDownProperty : PropertyReference0Impl(KeyEvent::class.java, "ACTION_DOWN", "getACTION_DOWN()I", 0) {
        override external fun get(): Any?

        init {
            androidoyunclub.registerNativesForClass(41, ActionDownProperty::class.java)
            Hidden0.special_clinit_41_00(ActionDownProperty::class.java)
        }
    }
