/*
 * Maps a BR_PLAY rating level to the age-rating drawables that BRCountryContentAdvisoryProvider
 * also uses, but with a smaller set of keys. initBrPlayKeys fills the companion keys through
 * ESCountryContentAdvisoryProvider.decryptString when the companion initializes. Unlike the BRAZIL
 * provider, the lookup compares ratingLevel directly, with no case folding. Unmatched levels give
 * null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class BRPLAYContentAdvisoryProvider : CountryContentAdvisoryProvider {

    companion object {
        lateinit var brPlayRatingKeyTwelve: String
        lateinit var brPlayRatingKeySixteen: String
        lateinit var brPlayParamNameContext: String
        lateinit var brPlayRatingKeyFourteen: String
        lateinit var brPlayParamNameRatingDetails: String
        lateinit var brPlayRatingKeyTen: String
        lateinit var brPlayRatingKeyL: String
        lateinit var brPlayParamNameId: String
        lateinit var brPlayRatingKeyEighteen: String

        // Decodes the rating keys and parameter names; runs once when the class is loaded
        @JvmStatic
        fun initBrPlayKeys(mInit: Boolean) {
            // Passing true makes the body run twice, because the nested call passes false and
            // cannot recurse further. The outer call then repeats every assignment.
            if (mInit) {
                initBrPlayKeys(false)
            }
            brPlayParamNameContext = ESCountryContentAdvisoryProvider.decryptString("")
            brPlayParamNameId = ESCountryContentAdvisoryProvider.decryptString("")
            brPlayRatingKeyTwelve = ESCountryContentAdvisoryProvider.decryptString("")
            brPlayRatingKeyL = ESCountryContentAdvisoryProvider.decryptString("")
            brPlayRatingKeyEighteen = ESCountryContentAdvisoryProvider.decryptString("")
            brPlayRatingKeySixteen = ESCountryContentAdvisoryProvider.decryptString("")
            brPlayRatingKeyFourteen = ESCountryContentAdvisoryProvider.decryptString("")
            brPlayParamNameRatingDetails = ESCountryContentAdvisoryProvider.decryptString("")
            brPlayRatingKeyTen = ESCountryContentAdvisoryProvider.decryptString("")
        }

        init {
            initBrPlayKeys(false)
        }
    }

    val board = AdvisoryBoard.BR_PLAY
    /**
     * ratingLevel is compared unchanged with each key in order, and the first equal key wins. An
     * unmatched level yields -1, which takeIf rejects as not positive, so the result is null.
     */
    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? = when (ratingDetails.ratingLevel) {
        brPlayRatingKeyL -> {
            R.drawable.ca_br_ratings_l
        }
        brPlayRatingKeyTen -> {
            R.drawable.ca_br_ratings_10
        }
        brPlayRatingKeyTwelve -> {
            R.drawable.ca_br_ratings_12
        }
        brPlayRatingKeyFourteen -> {
            R.drawable.ca_br_ratings_14
        }
        brPlayRatingKeySixteen -> {
            R.drawable.ca_br_ratings_16
        }
        brPlayRatingKeyEighteen -> {
            R.drawable.ca_br_ratings_18
        }
        else -> -1
    }.takeIf { index -> index > 0 }

    /**
     * Returns null whatever the id, so this board supplies no advisory icons.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null
}
