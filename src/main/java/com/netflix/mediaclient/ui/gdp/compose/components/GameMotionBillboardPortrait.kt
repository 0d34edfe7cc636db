package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.nfgsdk.R

/**
 * The top of the page when upright: the game's billboard image and video, its title and type, an early-access note and its
 * content advisory (a tap on it calls [onMore]).
 */
@Composable
fun GameMotionBillboardPortrait(
    gameTitle: String,
    thumbnailUrl: String,
    videoUrl: String,
    id: String?,
    gameType: String?,
    isEarlyAccess: Boolean,
    advisory: ContentAdvisory,
    unified: String?,
    onMore: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        BillboardMedia(thumbnailUrl, videoUrl, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        Column(Modifier.padding(horizontal = ContentPadding, vertical = 8.dp)) {
            BasicText(gameTitle, style = TitleStyle)
            gameType?.let { BasicText(it, style = CaptionStyle) }
            if (isEarlyAccess) BasicText(stringResource(R.string.gdp_early_access), style = CaptionStyle)
            AdvisoryRow(advisory, onMore)
        }
    }
}
