/*
 * Returns the PEGI icon for a rating level, or null. Five private strings, set through
 * decryptString by the companion's init when the class loads, are the levels that
 * getRatingIconResource checks in order; the first one equal to the rating's level picks its
 * drawable.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

import com.netflix.nfgsdk.R

class PEGIContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.PEGI

    /**
     * A null level equals none of the strings, so it reaches -1 and takeIf makes it null, as any
     * unknown level does.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? =
        when (ratingDetails.ratingLevel) {
            ratingThreeString -> R.drawable.pegi_rating_3
            ratingSevenString -> R.drawable.pegi_rating_7
            ratingTwelveString -> R.drawable.pegi_rating_12
            ratingSixteenString -> R.drawable.pegi_rating_16
            ratingEighteenString -> R.drawable.pegi_rating_18
            else -> -1
        }.takeIf { it > 0 }

    /**
     * No advisory icons exist for PEGI, whatever the id.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    companion object {
        private lateinit var ratingThreeString: String
        private lateinit var ratingSevenString: String
        private lateinit var ratingTwelveString: String
        private lateinit var ratingSixteenString: String
        private lateinit var ratingEighteenString: String

        init {
            initPegiStrings(false)
        }

        // Decodes the stored strings; when asked, decodes them once more first.
        @JvmStatic
        fun initPegiStrings(again: Boolean) {
            // Calling with true repeats the whole pass: the nested call sets all five fields, and
            // this call then sets them again.
            if (again) {
                initPegiStrings(false)
            }
            ratingThreeString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingSevenString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingTwelveString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingSixteenString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingEighteenString = ESCountryContentAdvisoryProvider.decryptString("")
        }
    }
}
