/*
 * Lays out the call-to-action block of the game detail page. An early-access caption appears first
 * when the flag is set, then the play and info buttons sit side by side in one row.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.nfgsdk.R

/** The play and info buttons; an early-access game says so above them. */
@Composable
fun CallToActions(isEarlyAccess: Boolean, onPlay: () -> Unit, onInfo: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = ContentPadding, vertical = 8.dp)) {
        if (isEarlyAccess) {
            BasicText(stringResource(R.string.gdp_early_access), style = CaptionStyle, modifier = Modifier.padding(bottom = 8.dp))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Equal weights of 1f split the row's width left after the 8dp gap into two halves.
            // Play is white with black text, and info is dark grey with white text.
            TextButton(stringResource(R.string.gdp_play), Color.White, Color.Black, onPlay, Modifier.weight(1f))
            TextButton(stringResource(R.string.gdp_info), Color(0xFF404040), Color.White, onInfo, Modifier.weight(1f))
        }
    }
}
