/*
 * Shows the game's screenshot urls in a horizontally scrolling lazy row. Each image is 160dp high,
 * and its width comes from the game's orientation.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation

/** The game's screenshots, shaped like the game's screen, in a row that scrolls sideways. */
@Composable
fun MediaCarousel(orientation: GameOrientation, carousel: List<String>) {
    // An empty list composes nothing, so no empty padded row is left on the page.
    if (carousel.isEmpty()) return
    // At the 160dp height, landscape gives 160 × 16/9 ≈ 284dp wide, and any other orientation
    // gives 160 × 9/16 = 90dp.
    val ratio = if (orientation == GameOrientation.LANDSCAPE) 16f / 9f else 9f / 16f
    LazyRow(
        modifier = Modifier.padding(vertical = 8.dp),
        contentPadding = PaddingValues(horizontal = ContentPadding),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(carousel) { url ->
            UrlImage(url, Modifier.height(160.dp).aspectRatio(ratio))
        }
    }
}
