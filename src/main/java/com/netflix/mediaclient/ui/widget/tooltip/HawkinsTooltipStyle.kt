package com.netflix.mediaclient.ui.widget.tooltip

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.hawkins.consumer.tokens.Theme

/**
 * How a tooltip is placed over its anchor (missing from the tree; written from its caller, IdentityFragment's
 * suggest-handle tooltip, which names it HawkinsTooltip like the composable that draws it).
 */
object HawkinsTooltip {
    data class Style(
        val theme: Theme,
        val edgeDistance: Dp,
        val horizontalPadding: Dp,
        val verticalPadding: Dp,
        val position: Position,
        val caretInset: Dp,
        val shadowElevation: Dp
    )

    /** The side of the anchor the tooltip shows on. */
    enum class Position {
        Top,
        Bottom
    }
}

/**
 * Shows [content] as a tooltip next to [anchorView], on the side and at the distance [style] gives, centred on
 * it, with the style's padding around it; [dismissHandler] runs when it is dismissed (missing from the tree;
 * written from its caller).
 */
fun ComposeViewOverlayManager.showTooltip(
    anchorView: View,
    style: HawkinsTooltip.Style,
    dismissHandler: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    val density = anchorView.resources.displayMetrics.density
    show(
        place = { overlay, root ->
            val anchor = IntArray(2).also { anchorView.getLocationInWindow(it) }
            val origin = IntArray(2).also { root.getLocationInWindow(it) }
            val distance = style.edgeDistance.value * density
            overlay.x = (anchor[0] - origin[0] + (anchorView.width - overlay.width) / 2f)
                .coerceIn(0f, maxOf(0f, root.width - overlay.width - distance))
            overlay.y = when (style.position) {
                HawkinsTooltip.Position.Top -> anchor[1] - origin[1] - overlay.height - distance
                HawkinsTooltip.Position.Bottom -> anchor[1] - origin[1] + anchorView.height + distance
            }
        },
        onDismiss = dismissHandler,
        content = { Box(Modifier.padding(horizontal = style.horizontalPadding, vertical = style.verticalPadding)) { content() } }
    )
}
