/*
 * Holds the shared text styles, padding and building blocks of the game detail page's composables.
 * UrlImage turns Glide's callback-based loading into Compose state. BillboardMedia places a muted,
 * looping VideoView over such an image. TextButton and AdvisoryRow are reused by the page's
 * sections. The other composables in this package read the styles and ContentPadding, so every
 * section keeps the same look.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryProvider

/**
 * White text styles for the page's dark background. Callers derive variants with copy, as
 * TextButton does for its colour and weight.
 */
internal val TitleStyle = TextStyle(color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
internal val BodyStyle = TextStyle(color = Color.White, fontSize = 14.sp)
internal val CaptionStyle = TextStyle(color = Color(0xFFB3B3B3), fontSize = 12.sp)

/**
 * One horizontal inset for every section, so the edges of the text, rows and buttons line up.
 */
internal val ContentPadding = 16.dp

/** The image at [url], loaded with Glide; a grey box until it has loaded (or when it can't be). */
@Composable
internal fun UrlImage(url: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Keyed on url, so a new url starts from null and never shows the previous image while the new
    // one loads.
    var bitmap by remember(url) { mutableStateOf<ImageBitmap?>(null) }
    // Starts one load per url. It clears that load when the url changes or the image leaves
    // composition, so a late result cannot write state for an image that is gone.
    DisposableEffect(url) {
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmap = resource.asImageBitmap()
            }

            // Drops the bitmap when Glide clears the target, so a released bitmap is never drawn.
            override fun onLoadCleared(placeholder: Drawable?) {
                bitmap = null
            }
        }
        // Uses the application context, so the request is not tied to an activity's lifecycle;
        // cancellation comes from onDispose instead.
        val requests = Glide.with(context.applicationContext)
        // An empty url starts no request, and the grey box stays.
        if (url.isNotEmpty()) {
            requests.asBitmap().load(url).into(target)
        }
        onDispose { requests.clear(target) }
    }
    // The grey background is what shows while bitmap is null.
    Box(modifier.background(Color(0xFF2F2F2F))) {
        bitmap?.let { Image(it, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
    }
}

/** The billboard: the image at [thumbnailUrl], and over it the video at [videoUrl], muted and looping, once it plays. */
@Composable
internal fun BillboardMedia(thumbnailUrl: String, videoUrl: String, modifier: Modifier = Modifier) {
    Box(modifier) {
        // The thumbnail is always drawn underneath; the video covers it once it plays, and the
        // image stays visible if the video never starts.
        UrlImage(thumbnailUrl, Modifier.fillMaxSize())
        // key(videoUrl) builds a fresh VideoView for a different url instead of keeping the old
        // player. An empty url shows only the image.
        if (videoUrl.isNotEmpty()) key(videoUrl) {
            AndroidView(
                factory = { context ->
                    VideoView(context).apply {
                        // The listener is set before the source, so the player is already set to
                        // loop, be muted and start when preparation finishes.
                        setOnPreparedListener { player ->
                            player.isLooping = true
                            player.setVolume(0f, 0f)
                            start()
                        }
                        setVideoURI(Uri.parse(videoUrl))
                    }
                },
                modifier = Modifier.fillMaxSize(),
                onRelease = { it.stopPlayback() }
            )
        }
    }
}

/** A tappable text button. */
@Composable
internal fun TextButton(text: String, background: Color, textColor: Color, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(background)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        // Keeps the body size but uses bold weight and the caller's text colour.
        BasicText(text, style = BodyStyle.copy(color = textColor, fontWeight = FontWeight.Bold))
    }
}

/**
 * The content advisory: the board's rating icon, the rating text, the advisory icons and the advisory text.
 * A tap calls [onMore] when given.
 */
@Composable
internal fun AdvisoryRow(advisory: ContentAdvisory, onMore: (() -> Unit)? = null) {
    val context = LocalContext.current
    // May be null, in which case the row starts with the rating text and has no icon or spacer
    // before it.
    val ratingIcon = ContentAdvisoryProvider.getRatingIconResource(context, advisory)
    val board = advisory.advisoryBoard
    // An advisory icon without a board or an icon id is left out instead of failing the row.
    val advisoryIcons = advisory.icons.orEmpty().mapNotNull { icon ->
        val iconId = icon.iconId
        if (board == null || iconId == null) null else ContentAdvisoryProvider.getAdvisoryIconResource(context, board, iconId)
    }
    // The row is clickable only when onMore is given, so the detail section's copy of it does not
    // react to taps.
    Row(
        modifier = if (onMore != null) Modifier.clickable(onClick = onMore) else Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (ratingIcon != null) {
            Image(painterResource(ratingIcon), contentDescription = advisory.ratingShortDescription, modifier = Modifier.size(32.dp))
            Spacer(Modifier.width(8.dp))
        }
        advisory.i18nRating?.let { BasicText(it, style = CaptionStyle) }
        // Each advisory icon gets 4dp of space before it, so they never touch the rating text or
        // each other.
        advisoryIcons.forEach { icon ->
            Spacer(Modifier.width(4.dp))
            Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
        }
        advisory.i18nAdvisories?.let {
            Spacer(Modifier.width(8.dp))
            BasicText(it, style = CaptionStyle)
        }
    }
}
