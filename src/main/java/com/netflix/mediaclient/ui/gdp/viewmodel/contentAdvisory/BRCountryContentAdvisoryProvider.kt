/*
 * Maps a rating value for the BRAZIL advisory board to the drawable for its badge. Companion
 * fields hold rating keys, parameter names and message strings. initBrKeys fills them through
 * ESCountryContentAdvisoryProvider.decryptString when the companion initializes, which happens
 * before any lookup reads them. getRatingIconResource upper-cases the incoming value, compares it
 * with a literal and then each key in turn, and returns the first matching drawable or null.
 * Advisory icons are never supplied.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R
import java.util.Locale

class BRCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {

    companion object {
        lateinit var brMessageLocale: String
        lateinit var brMessageUpperValue: String
        lateinit var brParamNameContext: String
        lateinit var brParamNameId: String
        lateinit var brParamNameRatingDetails: String
        lateinit var brRatingKeyA10: String
        lateinit var brRatingKeyA12: String
        lateinit var brRatingKeyA14: String
        lateinit var brRatingKeyA16: String
        lateinit var brRatingKeyA18: String
        lateinit var brRatingKeyAl: String
        lateinit var brRatingKeyTen: String
        lateinit var brRatingKeyTwelve: String
        lateinit var brRatingKeyFourteen: String
        lateinit var brRatingKeySixteen: String
        lateinit var brRatingKeyEighteen: String

        // Decodes the rating keys and message strings; runs once when the class is loaded
        @JvmStatic
        fun initBrKeys(mInit: Boolean) {
            // With mInit true the body runs twice: the nested call passes false, so it stops
            // there, and then the outer call assigns every field again from the same calls.
            if (mInit) {
                initBrKeys(false)
            }
            brMessageLocale = ESCountryContentAdvisoryProvider.decryptString("")
            brMessageUpperValue = ESCountryContentAdvisoryProvider.decryptString("")
            brParamNameContext = ESCountryContentAdvisoryProvider.decryptString("")
            brParamNameId = ESCountryContentAdvisoryProvider.decryptString("")
            brParamNameRatingDetails = ESCountryContentAdvisoryProvider.decryptString("")
            brRatingKeyA10 = ESCountryContentAdvisoryProvider.decryptString("")
            brRatingKeyA12 = ESCountryContentAdvisoryProvider.decryptString("")
            brRatingKeyA14 = ESCountryContentAdvisoryProvider.decryptString("")
            brRatingKeyA16 = ESCountryContentAdvisoryProvider.decryptString("")
            brRatingKeyA18 = ESCountryContentAdvisoryProvider.decryptString("")
            brRatingKeyAl = ESCountryContentAdvisoryProvider.decryptString("")
            brRatingKeyTen = ESCountryContentAdvisoryProvider.decryptString("")
            brRatingKeyTwelve = ESCountryContentAdvisoryProvider.decryptString("")
            brRatingKeyFourteen = ESCountryContentAdvisoryProvider.decryptString("")
            brRatingKeySixteen = ESCountryContentAdvisoryProvider.decryptString("")
            brRatingKeyEighteen = ESCountryContentAdvisoryProvider.decryptString("")
        }

        init {
            initBrKeys(false)
        }
    }

    val board = AdvisoryBoard.BRAZIL
    /**
     * The value is upper-cased with Locale.US, so the result does not depend on the device
     * language, whose casing rules can differ, for example for the letter i. The folded value is
     * then compared as-is with the decoded keys. A null ratingValue stays null through the safe
     * call and matches no branch. No match falls to -1, and takeIf turns that into null, so
     * callers never see a non-positive resource id.
     */
    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? = when (ratingDetails.ratingValue?.uppercase(Locale.US)) {
        "" -> {
            R.drawable.ca_br_ratings_l
        }
        // Branches are tested in order, so if two keys decode to equal text only the earlier
        // branch's drawable can be returned.
        brRatingKeyTen -> {
            R.drawable.ca_br_ratings_10
        }
        brRatingKeyTwelve -> {
            R.drawable.ca_br_ratings_12
        }
        brRatingKeyFourteen -> {
            R.drawable.ca_br_ratings_14
        }
        brRatingKeySixteen -> {
            R.drawable.ca_br_ratings_16
        }
        brRatingKeyEighteen -> {
            R.drawable.ca_br_ratings_18
        }
        brRatingKeyAl -> {
            R.drawable.ca_br_ratings_al
        }
        brRatingKeyA10 -> {
            R.drawable.ca_br_ratings_a10
        }
        brRatingKeyA12 -> {
            R.drawable.ca_br_ratings_a12
        }
        brRatingKeyA14 -> {
            R.drawable.ca_br_ratings_a14
        }
        brRatingKeyA16 -> {
            R.drawable.ca_br_ratings_a16
        }
        brRatingKeyA18 -> {
            R.drawable.ca_br_ratings_a18
        }
        else -> -1
    }.takeIf { index -> index > 0 }

    /**
     * Returns null for every id, so no advisory icon comes from this board.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null
}
