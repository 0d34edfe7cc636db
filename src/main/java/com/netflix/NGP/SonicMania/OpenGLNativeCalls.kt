/*
 * Singleton gateway that starts and advances the native engine, where first access runs the
 * initializer, registering both external calls before they can be used.
 */
package com.netflix.NGP.SonicMania

import android.content.Context
import android.content.res.AssetManager
import midarex.androidoyunclub
import midarex.hidden.Hidden0

object OpenGLNativeCalls {
    init {
        androidoyunclub.registerNativesForClass(57, OpenGLNativeCalls::class.java)
        Hidden0.special_clinit_57_00(OpenGLNativeCalls::class.java)
    }

    /**
     * Receives the surface size, asset access, a data path, a numeric language and eight GL
     * program IDs in a single call.
     */
    external fun startEngine(
            width: Int, height: Int, assetManager: AssetManager?, xml_data_path: String?,
            deviceLanguage: Int, nativeContext: Context?,
            glProgramNone: Int, glProgramClean: Int, glProgramCrtYeetron: Int,
            glProgramCrtYee64: Int, glProgramYuv420: Int, glProgramYuv422: Int,
            glProgramYuv444: Int, glProgramRgbImage: Int
    )
    external fun step(framerate: Float)
}
