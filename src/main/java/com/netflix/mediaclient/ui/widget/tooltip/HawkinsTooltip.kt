/*
 * Draws a tooltip as one BasicText whose modifier chain does the layout. The outer padding
 * reserves room on the notch's edge, drawBehind paints the notch triangle just outside the box,
 * and then the rounded background and inner padding are applied. Only the sign of the placement's
 * alignment picks start, end or centre for the notch.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private val TooltipBackground = Color(0xFFFFFFFF)
private val TooltipText = Color(0xFF141414)

/**
 * A tooltip: [text] in a rounded box with a notch drawn on the edge and at the place [placement] gives; with
 * [showCloseButton] a close mark follows the text.
 */
@Composable
fun HawkinsTooltip(text: String, placement: HawkinsTooltipNotchPlacement, showCloseButton: Boolean) {
    // The notch is 8dp tall and 16dp wide, and the outer padding on its edge reserves exactly that
    // height.
    val notch = 8.dp
    val corner = 8.dp
    BasicText(
        text = if (showCloseButton) "$text  \u2715" else text,
        modifier = Modifier
            .padding(top = if (placement.onTop) notch else 0.dp, bottom = if (placement.onTop) 0.dp else notch)
            .drawBehind {
                val half = notch.toPx()
                // Keeps the notch clear of the rounded corner: its centre sits 16dp in from the
                // edge, so its base spans 8dp to 24dp.
                val margin = corner.toPx() + half
                val x = when {
                    placement.alignment < 0f -> margin
                    placement.alignment > 0f -> size.width - margin
                    else -> size.width / 2f
                }
                val path = Path().apply {
                    // Because drawBehind comes after the outer padding, y 0 is the top of the box,
                    // so a tip at -half lands in the reserved space above it.
                    if (placement.onTop) {
                        moveTo(x - half, 0f)
                        lineTo(x, -half)
                        lineTo(x + half, 0f)
                    } else {
                        moveTo(x - half, size.height)
                        lineTo(x, size.height + half)
                        lineTo(x + half, size.height)
                    }
                    close()
                }
                drawPath(path, TooltipBackground)
            }
            .background(TooltipBackground, RoundedCornerShape(corner))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        style = TextStyle(color = TooltipText, fontSize = 14.sp)
    )
}
