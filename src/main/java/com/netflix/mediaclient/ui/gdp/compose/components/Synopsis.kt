/*
 * Renders a full-width padded column with the rating in body style above the version in caption
 * style.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The rating line and the version of the game. */
@Composable
fun Synopsis(rating: String, version: String) {
    Column(Modifier.fillMaxWidth().padding(horizontal = ContentPadding, vertical = 8.dp)) {
        // An empty string skips its line, so with both strings empty only the padded column
        // remains.
        if (rating.isNotEmpty()) BasicText(rating, style = BodyStyle)
        if (version.isNotEmpty()) BasicText(version, style = CaptionStyle)
    }
}
