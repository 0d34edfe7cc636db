package com.netflix.mediaclient.ui.widget.tooltip

/** Told when a tooltip is dismissed. */
fun interface TooltipDismissListener {
    fun onTooltipDismissed()
}
