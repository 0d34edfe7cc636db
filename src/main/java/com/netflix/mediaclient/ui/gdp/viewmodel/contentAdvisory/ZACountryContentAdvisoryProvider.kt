/*
 * Maps a title's rating level to one of six drawable resources for the ZA advisory board and
 * offers no advisory icons. The rating keys it compares against are companion fields. The
 * companion's init block fills them when the class is first initialized, so they are set before
 * any instance method reads them.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

import com.netflix.nfgsdk.R

class ZACountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.ZA

    companion object {
        private lateinit var idParamName: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var contextParamName: String
        /**
         * The six rating keys are matched by getRatingIconResource; if two held the same value,
         * the earlier branch there would win.
         */
        private lateinit var ratingAKey: String
        private lateinit var rating13Key: String
        private lateinit var ratingPgKey: String
        private lateinit var rating1012pgKey: String
        private lateinit var rating16Key: String
        private lateinit var rating18Key: String

        // Loads the encoded string constants of this class.
        @JvmStatic
        fun initStrings(calledOnce: Boolean) {
            // With calledOnce true the assignments run twice; each simply reassigns, so the result
            // equals a single call.
            if (calledOnce) {
                initStrings(false)
            }

            ratingPgKey = ESCountryContentAdvisoryProvider.decryptString("")
            rating16Key = ESCountryContentAdvisoryProvider.decryptString("")
            rating18Key = ESCountryContentAdvisoryProvider.decryptString("")
            contextParamName = ESCountryContentAdvisoryProvider.decryptString("")
            ratingAKey = ESCountryContentAdvisoryProvider.decryptString("")
            rating13Key = ESCountryContentAdvisoryProvider.decryptString("")
            rating1012pgKey = ESCountryContentAdvisoryProvider.decryptString("")
            idParamName = ESCountryContentAdvisoryProvider.decryptString("")
            ratingDetailsParamName = ESCountryContentAdvisoryProvider.decryptString("")
        }

        /**
         * Runs during class initialization, so every lateinit field is assigned before it can be
         * read and no UninitializedPropertyAccessException arises.
         */
        init {
            initStrings(false)
        }
    }

    /**
     * This board has no advisory icons, so the id is ignored and callers always get null.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // ratingLevel is compared by string equality against each key in branch order, and the
        // first match picks the drawable.
        val iconResId = when (ratingDetails.ratingLevel) {
            ratingAKey -> R.drawable.za_ratings_a
            rating13Key -> R.drawable.za_ratings_13
            ratingPgKey -> R.drawable.za_ratings_pg
            rating1012pgKey -> R.drawable.za_ratings_1012pg
            rating16Key -> R.drawable.za_ratings_16
            rating18Key -> R.drawable.za_ratings_18
            else -> -1
        }
        // An unmatched level yields -1, which fails the positive test and becomes null. Generated
        // resource IDs are positive, so matched drawables pass through.
        return if (iconResId > 0) iconResId else null
    }
}
