/*
 * Picks one of six BBFC drawables for a rating level. The companion's init runs initUkStrings when
 * the class loads, filling the six lateinit strings that getRatingIconResource matches the level
 * against. Android resource ids are positive, so the result is the matched drawable, and null only
 * when no string matches.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

import com.netflix.nfgsdk.R

class UKCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.BBFC

    /**
     * A level equal to ratingTwelveAString yields ca_bbfc_rating_12a only if it does not also
     * equal an earlier string such as ratingTwelveString; a null level yields -1, which becomes
     * null.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? =
        when (ratingDetails.ratingLevel) {
            ratingUString -> R.drawable.ca_bbfc_rating_u
            ratingPgString -> R.drawable.ca_bbfc_rating_pg
            ratingTwelveString -> R.drawable.ca_bbfc_rating_12
            ratingTwelveAString -> R.drawable.ca_bbfc_rating_12a
            ratingFifteenString -> R.drawable.ca_bbfc_rating_15
            ratingEighteenString -> R.drawable.ca_bbfc_rating_18
            else -> -1
        }.takeIf { it > 0 }

    /**
     * Advisory icons are not offered for this board.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    companion object {
        private lateinit var ratingUString: String
        private lateinit var ratingPgString: String
        private lateinit var ratingTwelveString: String
        private lateinit var ratingTwelveAString: String
        private lateinit var ratingFifteenString: String
        private lateinit var ratingEighteenString: String

        init {
            initUkStrings(false)
        }

        // Decodes the stored strings; when asked, decodes them once more first.
        @JvmStatic
        fun initUkStrings(again: Boolean) {
            // With true, the nested call sets all six fields, and this call then sets them again.
            if (again) {
                initUkStrings(false)
            }
            ratingUString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingPgString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingTwelveString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingTwelveAString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingFifteenString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingEighteenString = ESCountryContentAdvisoryProvider.decryptString("")
        }
    }
}
