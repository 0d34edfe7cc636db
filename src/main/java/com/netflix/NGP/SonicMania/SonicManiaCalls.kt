/*
 * Holder for one native call that pushes a numeric language code, and first access to the object
 * registers it.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0

object SonicManiaCalls {
    init {
        androidoyunclub.registerNativesForClass(68, SonicManiaCalls::class.java)
        Hidden0.special_clinit_68_00(SonicManiaCalls::class.java)
    }

    external fun updateServicesLanguage(language: Int)
}
