/*
 * Resolves a USK rating level to one of five age icons, or null. Five lateinit strings, filled by
 * decryptString from the companion's init when the class loads, are compared in order with the
 * rating's level, and the first equal one chooses the drawable.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

import com.netflix.nfgsdk.R

class USKContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.USK

    /**
     * An unmatched or null level gives -1, and takeIf turns it into null, so callers see null
     * rather than an invalid resource.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? =
        when (ratingDetails.ratingLevel) {
            ratingZeroString -> R.drawable.usk_rating_0
            ratingSixString -> R.drawable.usk_rating_6
            ratingTwelveString -> R.drawable.usk_rating_12
            ratingSixteenString -> R.drawable.usk_rating_16
            ratingEighteenString -> R.drawable.usk_rating_18
            else -> -1
        }.takeIf { it > 0 }

    /**
     * USK has no advisory icons here; every id gives null.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    companion object {
        private lateinit var ratingZeroString: String
        private lateinit var ratingSixString: String
        private lateinit var ratingTwelveString: String
        private lateinit var ratingSixteenString: String
        private lateinit var ratingEighteenString: String

        init {
            initUskStrings(false)
        }

        // Decodes the stored strings; when asked, decodes them once more first.
        @JvmStatic
        fun initUskStrings(again: Boolean) {
            // A true argument makes the nested call assign every field once before this pass
            // assigns them again.
            if (again) {
                initUskStrings(false)
            }
            ratingZeroString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingSixString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingTwelveString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingSixteenString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingEighteenString = ESCountryContentAdvisoryProvider.decryptString("")
        }
    }
}
