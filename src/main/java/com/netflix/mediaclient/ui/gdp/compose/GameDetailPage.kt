/*
 * Renders a game's detail page as one vertically scrolling column, with a portrait or landscape
 * layout chosen from the current device configuration. GameDetailPage reads LocalConfiguration,
 * remembers a ScrollState keyed on the orientation, and forwards its data and callbacks to the
 * matching layout. Both layouts end with the same sections: media carousel, related games row,
 * more details and spacers. They differ at the top, where portrait stacks a billboard,
 * call-to-action buttons, synopsis and modes, while the landscape billboard receives those inputs
 * itself. A preview feeds sample data through the entry point.
 */
package com.netflix.mediaclient.ui.gdp.compose

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.ui.gdp.compose.components.CallToActions
import com.netflix.mediaclient.ui.gdp.compose.components.GameMotionBillboardLandscape
import com.netflix.mediaclient.ui.gdp.compose.components.GameMotionBillboardPortrait
import com.netflix.mediaclient.ui.gdp.compose.components.MediaCarousel
import com.netflix.mediaclient.ui.gdp.compose.components.Modes
import com.netflix.mediaclient.ui.gdp.compose.components.MoreGameDetails
import com.netflix.mediaclient.ui.gdp.compose.components.RelatedGamesRow
import com.netflix.mediaclient.ui.gdp.compose.components.Synopsis
import com.netflix.mediaclient.ui.gdp.viewmodel.GameOrientation
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.util.withTestTag
import theme.composeColor

// Strings are kept encoded and decoded when the file is loaded.
private val unsupportedOrientationMessage: String = decodeString("")

/**
 * Test tags put on the root column of each layout, so a test can tell which layout the
 * configuration selected.
 */
private val landscapeTestTag: String = decodeString("")

private val portraitTestTag: String = decodeString("")

/**
 * Tags for the zero-height spacers between the lower sections and for the bottom spacer; both
 * layouts use the same four.
 */
private val firstSpacerTag: String = decodeString("")

private val secondSpacerTag: String = decodeString("")

private val thirdSpacerTag: String = decodeString("")

private val bottomSpacerTag: String = decodeString("")

/**
 * Sample values used only by GameDetailPagePreview below.
 */
private val previewFirstTag: String = decodeString("")

private val previewSecondTag: String = decodeString("")

private val previewFirstMediaItem: String = decodeString("")

private val previewSecondMediaItem: String = decodeString("")

private val previewFirstSimilarGame: String = decodeString("")

private val previewSecondSimilarGame: String = decodeString("")

private val previewThirdSimilarGame: String = decodeString("")

private val previewGameType: String = decodeString("")

private val previewFirstDetailsEntry: String = decodeString("")

private val previewSecondDetailsEntry: String = decodeString("")

private val previewDetailsListEntry: String = decodeString("")

private val previewDetailsSecondValue: String = decodeString("")

private val previewDetailsFourthValue: String = decodeString("")

private val previewDetailsTenthValue: String = decodeString("")

private val previewDetailsEleventhValue: String = decodeString("")

private val previewDetailsFourteenthValue: String = decodeString("")

private val previewDetailsFifteenthValue: String = decodeString("")

private val previewUnified: String = decodeString("")

private val previewVideoUrl: String = decodeString("")

private val previewId: String = decodeString("")

private val previewVersion: String = decodeString("")

private val previewRating: String = decodeString("")

@Preview
@Composable
fun GameDetailPagePreview() {
  // The cyan box fills the preview surface. The black modifier passed in is applied before the
  // layout's own fillMaxSize and page-background modifiers, so the page background is drawn over
  // it.
  Box(modifier = Modifier.fillMaxSize().background(Color.Cyan)) {
    // The layout is chosen from the preview device's configuration, not from the LANDSCAPE value
    // passed here. That argument reaches only MediaCarousel. The three similar games differ only
    // in id and title.
    GameDetailPage(
      modifier = Modifier.background(Color.Black),
      tags = listOf(previewFirstTag, previewSecondTag),
      carousel = listOf(previewFirstMediaItem, previewSecondMediaItem),
      similar = listOf(
        SimilarGame(1, previewFirstSimilarGame, previewGameType, "", "", ""),
        SimilarGame(2, previewSecondSimilarGame, previewGameType, "", "", ""),
        SimilarGame(3, previewThirdSimilarGame, previewGameType, "", "", ""),
      ),
      moreDetails = MoreGameDetailsData(
        previewGameType,
        previewDetailsSecondValue,
        listOf(previewDetailsListEntry),
        previewDetailsFourthValue,
        ContentAdvisory(
          "", "", "", "", emptyList(), "", AdvisoryBoard.ACB, "", "", "", "", "", null,
          0.0f, 0.0f, "", ""
        ),
        previewUnified,
        listOf(previewFirstTag, previewSecondTag),
        4,
        1,
        previewDetailsTenthValue,
        previewDetailsEleventhValue,
        listOf(previewFirstDetailsEntry, previewSecondDetailsEntry),
        false,
        previewDetailsFourteenthValue,
        previewDetailsFifteenthValue,
        2021,
      ),
      orientation = GameOrientation.LANDSCAPE,
      advisory = ContentAdvisory(
        "", "", "", "", emptyList(), "", AdvisoryBoard.ACB, "", "", "", "", "", null,
        0.0f, 0.0f, "", ""
      ),
      gameTitle = "",
      gameDescription = "",
      thumbnailUrl = "",
      videoUrl = previewVideoUrl,
      id = previewId,
      gameType = previewGameType,
      isEarlyAccess = true,
      onPlay = {},
      onInfo = {},
      version = previewVersion,
      rating = previewRating,
      onSimilarClick = {},
      unified = previewUnified,
      onMore = {},
    )
  }
}

/**
 * Entry point for the page. Portrait receives gameTitle but not gameDescription, and landscape
 * receives gameDescription but not gameTitle. Every other argument, including the caller's
 * modifier, is forwarded unchanged and in the same order to whichever layout runs.
 */
@Composable
internal fun GameDetailPage(
  gameTitle: String,
  gameDescription: String,
  thumbnailUrl: String,
  videoUrl: String,
  id: String?,
  gameType: String?,
  isEarlyAccess: Boolean,
  onPlay: () -> Unit,
  onInfo: () -> Unit,
  version: String,
  rating: String,
  tags: List<String>?,
  orientation: GameOrientation,
  carousel: List<String>,
  similar: List<SimilarGame>,
  onSimilarClick: (SimilarGame) -> Unit,
  advisory: ContentAdvisory,
  unified: String?,
  moreDetails: MoreGameDetailsData,
  onMore: () -> Unit,
  modifier: Modifier = Modifier
) {
  // Reading the configuration here makes this function recompose when the device configuration
  // changes, which re-runs the orientation choice below.
  val configuration = LocalConfiguration.current
  // A fresh scroll position whenever the device orientation changes
  val scroll = remember(configuration.orientation) { ScrollState(0) }
  // Any orientation other than portrait or landscape, such as ORIENTATION_UNDEFINED, reaches
  // error() and throws IllegalStateException during composition.
  when (configuration.orientation) {
    Configuration.ORIENTATION_PORTRAIT -> GameDetailPagePortrait(
      gameTitle, thumbnailUrl, videoUrl, id, gameType, isEarlyAccess, onPlay, onInfo, version, rating, tags,
      orientation, carousel, similar, onSimilarClick, advisory, unified, moreDetails, onMore, scroll, modifier
    )
    Configuration.ORIENTATION_LANDSCAPE -> GameDetailPageLandscape(
      gameDescription, thumbnailUrl, videoUrl, id, gameType, isEarlyAccess, onPlay, onInfo, version, rating, tags,
      orientation, carousel, similar, onSimilarClick, advisory, unified, moreDetails, onMore, scroll, modifier
    )
    else -> error(unsupportedOrientationMessage)
  }
}

/**
 * Portrait layout. Children appear top to bottom in the order they are called.
 */
@Composable
internal fun GameDetailPagePortrait(
  gameTitle: String,
  thumbnailUrl: String,
  videoUrl: String,
  id: String?,
  gameType: String?,
  isEarlyAccess: Boolean,
  onPlay: () -> Unit,
  onInfo: () -> Unit,
  version: String,
  rating: String,
  tags: List<String>?,
  orientation: GameOrientation,
  carousel: List<String>,
  similar: List<SimilarGame>,
  onSimilarClick: (SimilarGame) -> Unit,
  advisory: ContentAdvisory,
  unified: String?,
  moreDetails: MoreGameDetailsData,
  onMore: () -> Unit,
  scroll: ScrollState,
  modifier: Modifier = Modifier
) {
  // The caller's modifier comes first, so its effects are applied outside the page's size,
  // background, scrolling and test tag.
  Column(
    modifier = modifier
      .fillMaxSize()
      .background(composeColor(Token.Color.PageBackground.value))
      .verticalScroll(scroll)
      .withTestTag(portraitTestTag)
  ) {
    // The portrait billboard gets the title, media, advisory and the onMore callback. Play and
    // info handling is left to CallToActions on the next line.
    GameMotionBillboardPortrait(gameTitle, thumbnailUrl, videoUrl, id, gameType, isEarlyAccess, advisory, unified, onMore)
    CallToActions(isEarlyAccess, onPlay, onInfo)
    // Rating and version are shown in the synopsis. Portrait has no description text.
    Synopsis(rating, version)
    // Tags may be null here; Modes receives the nullable list as is.
    Modes(tags)
    MediaCarousel(orientation, carousel)
    // Zero-height spacers take no room; they only mark section boundaries for tests via their
    // tags.
    Spacer(Modifier.height(0.dp).withTestTag(firstSpacerTag))
    RelatedGamesRow(similar, onSimilarClick)
    Spacer(Modifier.height(0.dp).withTestTag(secondSpacerTag))
    MoreGameDetails(moreDetails)
    Spacer(Modifier.height(0.dp).withTestTag(thirdSpacerTag))
    // This spacer leaves 32dp of empty space below the last section at the end of the scroll.
    Spacer(Modifier.height(32.dp).withTestTag(bottomSpacerTag))
  }
}

/**
 * Landscape layout. The billboard takes over the roles of CallToActions, Synopsis and Modes by
 * receiving onPlay, onInfo, version, rating and tags.
 */
@Composable
internal fun GameDetailPageLandscape(
  gameDescription: String,
  thumbnailUrl: String,
  videoUrl: String,
  id: String?,
  gameType: String?,
  isEarlyAccess: Boolean,
  onPlay: () -> Unit,
  onInfo: () -> Unit,
  version: String,
  rating: String,
  tags: List<String>?,
  orientation: GameOrientation,
  carousel: List<String>,
  similar: List<SimilarGame>,
  onSimilarClick: (SimilarGame) -> Unit,
  advisory: ContentAdvisory,
  unified: String?,
  moreDetails: MoreGameDetailsData,
  onMore: () -> Unit,
  scroll: ScrollState,
  modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier
      .fillMaxSize()
      .background(composeColor(Token.Color.PageBackground.value))
      .verticalScroll(scroll)
      .withTestTag(landscapeTestTag)
  ) {
    // The first nine arguments mirror the portrait billboard's, with gameDescription in place of
    // gameTitle. The last five are the inputs the portrait layout gives to its separate top
    // sections.
    GameMotionBillboardLandscape(
      gameDescription, thumbnailUrl, videoUrl, id, gameType, isEarlyAccess, advisory, unified, onMore,
      onPlay, onInfo, version, rating, tags
    )
    // From here down the children match the portrait layout call for call, including the same
    // spacer tags. Changing one layout without the other makes the two orientations differ in
    // content and test tags.
    MediaCarousel(orientation, carousel)
    Spacer(Modifier.height(0.dp).withTestTag(firstSpacerTag))
    RelatedGamesRow(similar, onSimilarClick)
    Spacer(Modifier.height(0.dp).withTestTag(secondSpacerTag))
    MoreGameDetails(moreDetails)
    Spacer(Modifier.height(0.dp).withTestTag(thirdSpacerTag))
    Spacer(Modifier.height(32.dp).withTestTag(bottomSpacerTag))
  }
}
