package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/**
 * The top of the page when sideways: the billboard image and video beside the description, type and content advisory (a tap
 * on it calls [onMore]), the play and info buttons, the rating and version, and the modes.
 */
@Composable
fun GameMotionBillboardLandscape(
    gameDescription: String,
    thumbnailUrl: String,
    videoUrl: String,
    id: String?,
    gameType: String?,
    isEarlyAccess: Boolean,
    advisory: ContentAdvisory,
    unified: String?,
    onMore: () -> Unit,
    onPlay: () -> Unit,
    onInfo: () -> Unit,
    version: String,
    rating: String,
    tags: List<String>?,
) {
    Row(Modifier.fillMaxWidth()) {
        BillboardMedia(thumbnailUrl, videoUrl, Modifier.weight(1f).aspectRatio(16f / 9f))
        Column(Modifier.weight(1f)) {
            Column(Modifier.padding(horizontal = ContentPadding, vertical = 8.dp)) {
                BasicText(gameDescription, style = BodyStyle)
                gameType?.let { BasicText(it, style = CaptionStyle) }
                AdvisoryRow(advisory, onMore)
            }
            CallToActions(isEarlyAccess, onPlay, onInfo)
            Synopsis(rating, version)
            Modes(tags)
        }
    }
}
