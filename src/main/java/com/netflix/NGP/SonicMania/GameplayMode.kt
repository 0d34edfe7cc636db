package com.netflix.NGP.SonicMania

/** The gameplay mode the on-screen controller shows its buttons for. */
enum class GameplayMode {
    DEFAULT_MODE
}
