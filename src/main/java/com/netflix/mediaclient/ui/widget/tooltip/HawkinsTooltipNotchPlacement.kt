package com.netflix.mediaclient.ui.widget.tooltip

/** Where the notch of a tooltip points from: the edge it sits on and its place along that edge. */
enum class HawkinsTooltipNotchPlacement(val onTop: Boolean, val alignment: Float) {
    TopStart(true, -1f),
    TopCenter(true, 0f),
    TopEnd(true, 1f),
    BottomStart(false, -1f),
    BottomCenter(false, 0f),
    BottomEnd(false, 1f)
}
