/*
 * A GLSurfaceView whose constructors all funnel into the native init with depth and stencil sizes,
 * with private nested classes for EGL context creation and per-frame drawing. GLSurfaceView
 * invokes renderer callbacks on its own GL thread rather than the UI thread, so any state shared
 * between them crosses threads.
 */
package com.netflix.NGP.SonicMania

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.SurfaceHolder
import midarex.androidoyunclub
import midarex.hidden.Hidden0
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.opengles.GL10

class OpenGLView : GLSurfaceView {

    /**
     * Construction from code alone uses depth 0 and stencil 0.
     */
    constructor(context: Context?) : super(context) {
        init(0, 0)
    }
    /**
     * The only constructor that passes explicit depth and stencil sizes through to init.
     */
    constructor(context: Context?, depth: Int, stencil: Int) : super(context) {
        init(depth, stencil)
    }
    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        init(0, 0)
    }
    constructor(context: Context?, attrs: AttributeSet, defStyle: Int) : super(context) {
        init(0, 0)
    }

    private external fun init(depth: Int, stencil: Int)
    override external fun surfaceCreated(holder:SurfaceHolder)
    override external fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int)


    /**
     * Nested classes are separate JVM classes, so each registers its own natives in its own
     * companion initializer.
     */
    private class ContextFactory : GLSurfaceView.EGLContextFactory {
        override external fun createContext(egl: EGL10, display: EGLDisplay, eglConfig: EGLConfig): EGLContext
        override external fun destroyContext(egl: EGL10, display: EGLDisplay, context: EGLContext)

        companion object {
            // EGL's standard attribute key for requesting a client API version in a context
            // attribute list.
            private const val EGL_CONTEXT_CLIENT_VERSION = 0x3098

            init {
                androidoyunclub.registerNativesForClass(60, ContextFactory::class.java)
                Hidden0.special_clinit_60_00(ContextFactory::class.java)
            }
        }
    }

    private class Renderer : GLSurfaceView.Renderer {
        /**
         * Per-frame state starting at 0 and false, touched only from renderer callbacks, which all
         * run on the GL thread.
         */
        private var lastFrameStartTime = 0L
        private var gameHasBeenInitiated = false

        override external fun onDrawFrame(gl: GL10)
        override external fun onSurfaceChanged(gl: GL10, widthInternal: Int, height: Int)
        override external fun onSurfaceCreated(gl: GL10, eglConfig: EGLConfig?)

        companion object {
            init {
                androidoyunclub.registerNativesForClass(61, Renderer::class.java)
                Hidden0.special_clinit_61_40(Renderer::class.java)
            }
        }
    }

    companion object {
        private const val TAG = "OpenGLView"
        private const val DEBUG = false
        private external fun checkEglError(prompt: String, egl: EGL10)

        /**
         * Registers natives twice, once for OpenGLView's own externals and once for Companion,
         * since checkEglError is a member of that separate class.
         */
        init {
            androidoyunclub.registerNativesForClass(62, OpenGLView::class.java)
            Hidden0.special_clinit_62_00(OpenGLView::class.java)
            androidoyunclub.registerNativesForClass(59, Companion::class.java)
            Hidden0.special_clinit_59_40(Companion::class.java)
        }
    }
}
