/*
 * Builds a linked OpenGL ES 2.0 program from a vertex shader and a fragment shader named by file,
 * keeping its handle in programId. Shader loading and source reading are done by native methods.
 */
package com.netflix.NGP.SonicMania

import android.content.Context
import android.opengl.GLES20
import midarex.androidoyunclub
import midarex.hidden.Hidden0

class OpenGLProgram(private val context: Context, vertexShaderFileName: String, fragmentShaderFileName: String) {
    private var programId: Int

    /**
     * GLES20 calls need a current GL context on the calling thread, and the companion initializer,
     * run in the class's static initialization, has already bound loadShader before this block
     * calls it.
     */
    init {
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderFileName)
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderFileName)
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        // The shaders are no longer needed once linked into the program
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)
        programId = program
    }

    external fun getId(): Int

    private external fun loadShader(type: Int, shaderFileName: String): Int
    private external fun readShaderCode(shaderFileName: String): String

    companion object {
        init {
            androidoyunclub.registerNativesForClass(58, OpenGLProgram::class.java)
            Hidden0.special_clinit_58_40(OpenGLProgram::class.java)
        }
    }
}
