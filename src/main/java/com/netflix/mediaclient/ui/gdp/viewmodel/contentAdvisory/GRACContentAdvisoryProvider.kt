/*
 * Chooses a GRAC rating drawable for a rating level by comparing it with strings held in companion
 * fields, and offers no advisory icons. The companion init fills those fields through
 * initGracStrings. Its decryptString calls run ESCountryContentAdvisoryProvider's class
 * initialization first, so the shared key table is built before any GRAC value is computed.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

import com.netflix.nfgsdk.R

class GRACContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.GRAC

    /**
     * Neither context nor small changes the result; a level that matches no branch becomes -1 and
     * takeIf returns null for it, and the first equal branch wins if two stored strings match.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? =
        when (ratingDetails.ratingLevel) {
            ratingAllString -> R.drawable.grac_rating_all
            ratingTwelveString -> R.drawable.grac_rating_12
            ratingFifteenString -> R.drawable.grac_rating_15
            ratingEighteenString -> R.drawable.grac_rating_18
            ratingNineteenString -> R.drawable.grac_rating_19
            else -> -1
        }.takeIf { it > 0 }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    companion object {
        private lateinit var contextParamName: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var idParamName: String
        private lateinit var ratingAllString: String
        private lateinit var ratingTwelveString: String
        private lateinit var ratingFifteenString: String
        private lateinit var ratingEighteenString: String
        private lateinit var ratingNineteenString: String

        init {
            initGracStrings(false)
        }

        // Decodes the stored strings; when asked, decodes them once more first.
        @JvmStatic
        fun initGracStrings(again: Boolean) {
            // Passing true assigns every field twice: once inside the nested call with false, then
            // again below it.
            if (again) {
                initGracStrings(false)
            }
            contextParamName = ESCountryContentAdvisoryProvider.decryptString("")
            ratingDetailsParamName = ESCountryContentAdvisoryProvider.decryptString("")
            idParamName = ESCountryContentAdvisoryProvider.decryptString("")
            ratingAllString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingTwelveString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingFifteenString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingEighteenString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingNineteenString = ESCountryContentAdvisoryProvider.decryptString("")
        }
    }
}
