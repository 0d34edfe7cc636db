package com.netflix.nfgsdk.internal.qoe.api.navigation

/** How the rendering of a screen or an image ended. */
enum class RenderCompletionReason {
    Success,
    Failed
}
