/*
 * Top-level language helpers compiled into class UtilitiesKt, and calling either function triggers
 * that class's static initialization, which registers their natives.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0

external fun languageStrToInt(language: String): Int
external fun getSupportedLanguages(): Map<String, Int>

private val supportedLanguages: Map<String, Int>? = null

// Registers this file's native functions when its class is loaded
private val nativesRegistered: Unit = run {
    // Named by string because a file's top-level code has no class literal.
    val fileClass = Class.forName("com.netflix.NGP.SonicMania.UtilitiesKt")
    androidoyunclub.registerNativesForClass(70, fileClass)
    Hidden0.special_clinit_70_00(fileClass)
}
