/*
 * Holds the values that build a game detail page and fills a set of file-level label and
 * parameter-name strings through GameOrientation.loadString. The companion object's init block
 * calls initStrings(false), so the strings are assigned when GameDetailPageData is first
 * initialized. Each constructor property has a Label string, and each non-nullable one also has a
 * ParamName string. The strings are private lateinit fields, so only code in this file can read
 * them, and any read before initStrings has run throws UninitializedPropertyAccessException.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/**
 * Data class representing the data required to build the Game Detail Page (GDP) for games
 */
data class GameDetailPageData(
    val portraitBillboardImageUrl: String,
    val landscapeBillboardImageUrl: String,
    val appIconImageUrl: String,
    val gameName: String,
    val subGameName: String?,
    val synopsis: String,
    val supplementalMessage: String,
    val mediaList: List<String>,
    val relatedGames: List<SimilarGame>,
    val advisory: ContentAdvisory,
    val certificationDescription: String?,
    val moreGameDetails: MoreGameDetailsData,
    val packageName: String,
    val orientation: GameOrientation,
    val sharedUuid: String,
    val sharedMetadataUUID: String?,
) {
    /**
     * The companion object is created while the outer class initializes, so this init block runs
     * once per class loader before any GameDetailPageData member is used.
     */
    companion object {
        init {
            initStrings(false)
        }
    }
}

/**
 * With reinitialize true, the inner call (passed false) assigns every field once, and the body
 * then assigns them all again. The recursion is one level deep because the inner call never passes
 * true.
 */
fun initStrings(reinitialize: Boolean) {
    if (reinitialize) {
        initStrings(false)
    }
    // Of the 29 assignments, 26 are Label and ParamName pairs for the 13 non-nullable properties.
    // The nullable subGameName, certificationDescription and sharedMetadataUUID get only a Label.
    landscapeBillboardImageUrlLabel = GameOrientation.loadString("")
    moreGameDetailsParamName = GameOrientation.loadString("")
    advisoryParamName = GameOrientation.loadString("")
    synopsisParamName = GameOrientation.loadString("")
    moreGameDetailsLabel = GameOrientation.loadString("")
    gameNameLabel = GameOrientation.loadString("")
    mediaListParamName = GameOrientation.loadString("")
    mediaListLabel = GameOrientation.loadString("")
    sharedUuidParamName = GameOrientation.loadString("")
    relatedGamesLabel = GameOrientation.loadString("")
    sharedUuidLabel = GameOrientation.loadString("")
    sharedMetadataUUIDLabel = GameOrientation.loadString("")
    orientationParamName = GameOrientation.loadString("")
    packageNameParamName = GameOrientation.loadString("")
    packageNameLabel = GameOrientation.loadString("")
    gameNameParamName = GameOrientation.loadString("")
    portraitBillboardImageUrlParamName = GameOrientation.loadString("")
    supplementalMessageParamName = GameOrientation.loadString("")
    appIconImageUrlParamName = GameOrientation.loadString("")
    supplementalMessageLabel = GameOrientation.loadString("")
    relatedGamesParamName = GameOrientation.loadString("")
    synopsisLabel = GameOrientation.loadString("")
    subGameNameLabel = GameOrientation.loadString("")
    appIconImageUrlLabel = GameOrientation.loadString("")
    certificationDescriptionLabel = GameOrientation.loadString("")
    advisoryLabel = GameOrientation.loadString("")
    landscapeBillboardImageUrlParamName = GameOrientation.loadString("")
    portraitBillboardImageUrlLabel = GameOrientation.loadString("")
    orientationLabel = GameOrientation.loadString("")
}

/**
 * Because these fields are lateinit, reading one before initStrings has run throws
 * UninitializedPropertyAccessException rather than returning null.
 */
private lateinit var sharedMetadataUUIDLabel: String

private lateinit var appIconImageUrlLabel: String

private lateinit var synopsisParamName: String

private lateinit var gameNameLabel: String

private lateinit var moreGameDetailsParamName: String

private lateinit var sharedUuidParamName: String

private lateinit var gameNameParamName: String

private lateinit var supplementalMessageParamName: String

private lateinit var portraitBillboardImageUrlLabel: String

private lateinit var appIconImageUrlParamName: String

private lateinit var landscapeBillboardImageUrlParamName: String

private lateinit var mediaListParamName: String

private lateinit var synopsisLabel: String

private lateinit var orientationParamName: String

private lateinit var subGameNameLabel: String

private lateinit var orientationLabel: String

private lateinit var relatedGamesLabel: String

private lateinit var packageNameParamName: String

private lateinit var relatedGamesParamName: String

private lateinit var moreGameDetailsLabel: String

private lateinit var portraitBillboardImageUrlParamName: String

private lateinit var mediaListLabel: String

private lateinit var certificationDescriptionLabel: String

private lateinit var supplementalMessageLabel: String

private lateinit var packageNameLabel: String

private lateinit var sharedUuidLabel: String

private lateinit var advisoryLabel: String

/**
 * advisoryParamName pairs with advisoryLabel above and is assigned in initStrings like the rest.
 */
private lateinit var advisoryParamName: String

private lateinit var landscapeBillboardImageUrlLabel: String
