/*
 * Resolves an IARC rating level to one of five drawables by comparing it with strings that the
 * companion sets when the class is initialized, and returns null for unmatched levels and for
 * every advisory id. initIarcStrings relies on ESCountryContentAdvisoryProvider.decryptString, so
 * calling it first initializes that class and its shared key table.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

import com.netflix.nfgsdk.R

class IARCContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.IARC

    /**
     * A level matching none of the five strings yields -1, which the takeIf filter turns into
     * null; context and small are ignored.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? =
        when (ratingDetails.ratingLevel) {
            ratingThreeString -> R.drawable.iarc_rating_3
            ratingSevenString -> R.drawable.iarc_rating_7
            ratingTwelveString -> R.drawable.iarc_rating_12
            ratingSixteenString -> R.drawable.iarc_rating_16
            ratingEighteenString -> R.drawable.iarc_rating_18
            else -> -1
        }.takeIf { it > 0 }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    companion object {
        private lateinit var contextParamName: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var idParamName: String
        private lateinit var ratingThreeString: String
        private lateinit var ratingSevenString: String
        private lateinit var ratingTwelveString: String
        private lateinit var ratingSixteenString: String
        private lateinit var ratingEighteenString: String

        init {
            initIarcStrings(false)
        }

        // Decodes the stored strings; when asked, decodes them once more first.
        @JvmStatic
        fun initIarcStrings(again: Boolean) {
            // When again is true, the nested call with false runs the assignments, and the rest of
            // this body then overwrites each field once more.
            if (again) {
                initIarcStrings(false)
            }
            contextParamName = ESCountryContentAdvisoryProvider.decryptString("")
            ratingDetailsParamName = ESCountryContentAdvisoryProvider.decryptString("")
            idParamName = ESCountryContentAdvisoryProvider.decryptString("")
            ratingThreeString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingSevenString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingTwelveString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingSixteenString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingEighteenString = ESCountryContentAdvisoryProvider.decryptString("")
        }
    }
}
