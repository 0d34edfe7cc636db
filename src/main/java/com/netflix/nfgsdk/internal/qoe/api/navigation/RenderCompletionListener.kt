package com.netflix.nfgsdk.internal.qoe.api.navigation

/** Told once when the rendering it waits for has ended, with the way it ended. */
interface RenderCompletionListener {
    fun onRenderEnded(reason: RenderCompletionReason)
}
