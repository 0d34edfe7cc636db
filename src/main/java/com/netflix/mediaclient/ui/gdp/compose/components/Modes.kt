/*
 * Shows the game's mode tags as small grey chips in one row that the user can scroll sideways.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The game's modes, one tag each, in a row that scrolls sideways; nothing when there are none. */
@Composable
fun Modes(tags: List<String>?) {
    // Null or empty returns before composing, so the page has no empty padded row.
    if (tags.isNullOrEmpty()) return
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = ContentPadding, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        tags.forEach { tag ->
            BasicText(tag, style = CaptionStyle, modifier = Modifier.background(Color(0xFF2F2F2F)).padding(horizontal = 8.dp, vertical = 4.dp))
        }
    }
}
