/*
 * Lists a game's detail facts in a column, each line only when its value is present. The player
 * count is the one line that always shows.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.nfgsdk.R

/** The details of the game that it has: genre, certification and advisory, modes, players, requirements, ... */
@Composable
fun MoreGameDetails(moreDetails: MoreGameDetailsData) {
    // Uses the range string when a maximum exists and differs from the minimum, and otherwise the
    // single count. For example, min 1 and max 4 gives the range with 1 and 4, while max 1 or null
    // gives the single string with 1.
    val players = moreDetails.maxNumberOfPlayers?.takeIf { it != moreDetails.minNumberOfPlayers }
        ?.let { stringResource(R.string.gdp_players_range, moreDetails.minNumberOfPlayers, it) }
        ?: stringResource(R.string.gdp_players, moreDetails.minNumberOfPlayers)
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = ContentPadding, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        moreDetails.genre?.let { BasicText(it, style = BodyStyle) }
        moreDetails.certification?.let { BasicText(it, style = BodyStyle) }
        // An empty list counts as absent, and the entries are joined with joinToString's default
        // ", ".
        moreDetails.certificationDescriptions?.takeIf { it.isNotEmpty() }?.let { BasicText(it.joinToString(), style = CaptionStyle) }
        moreDetails.certificationContentDescription?.let { BasicText(it, style = CaptionStyle) }
        moreDetails.certificationDescription?.let { BasicText(it, style = CaptionStyle) }
        // No onMore is passed, so the advisory here is not tappable.
        AdvisoryRow(moreDetails.advisory)
        moreDetails.modes?.takeIf { it.isNotEmpty() }?.let { BasicText(it.joinToString(), style = BodyStyle) }
        BasicText(players, style = BodyStyle)
        moreDetails.connectivityRequirements?.let { BasicText(it, style = CaptionStyle) }
        moreDetails.compatibilityRequirements?.let { BasicText(it, style = CaptionStyle) }
        moreDetails.allLanguages?.takeIf { it.isNotEmpty() }?.let { BasicText(it.joinToString(), style = CaptionStyle) }
        // controllerSupport is nullable: null counts the same as false and shows nothing.
        if (moreDetails.controllerSupport == true) BasicText(stringResource(R.string.gdp_controller_support), style = CaptionStyle)
        moreDetails.developer?.let { BasicText(it, style = CaptionStyle) }
        moreDetails.version?.let { BasicText(it, style = CaptionStyle) }
        moreDetails.releaseYear?.let { BasicText(it.toString(), style = CaptionStyle) }
    }
}
