/*
 * Shows similar games as tappable tiles in a horizontally scrolling lazy row. Each tile is 110dp
 * wide with square artwork, the title and the genre.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame

/** Similar games, each with its artwork, title and genre; a tap on one calls [onSimilarClick] with it. */
@Composable
fun RelatedGamesRow(similar: List<SimilarGame>, onSimilarClick: (SimilarGame) -> Unit) {
    // An empty list composes nothing.
    if (similar.isEmpty()) return
    LazyRow(
        modifier = Modifier.padding(vertical = 8.dp),
        contentPadding = PaddingValues(horizontal = ContentPadding),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Items are keyed by game id, so a tile keeps its state when the list changes. Ids must be
        // unique within the list, because a lazy row throws on a repeated key.
        items(similar, key = { it.id }) { game ->
            Column(Modifier.width(110.dp).clickable { onSimilarClick(game) }) {
                // aspectRatio(1f) makes the artwork a square as wide as the 110dp tile.
                UrlImage(game.artworkUrl, Modifier.fillMaxWidth().aspectRatio(1f))
                // The title is capped at two lines and the genre at one, so tiles stay close in
                // height.
                BasicText(game.title, style = BodyStyle, maxLines = 2, modifier = Modifier.padding(top = 4.dp))
                BasicText(game.genre, style = CaptionStyle, maxLines = 1)
            }
        }
    }
}
