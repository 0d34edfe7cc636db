package com.netflix.NGP.SonicMania

/** The on-screen controller's button layout. */
enum class ButtonLayout {
    DEFAULT
}
