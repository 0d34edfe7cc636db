/*
 * Maps a rating id to a drawable for the AdvisoryBoard.KFCB board and offers no advisory icons.
 * The keys live in lateinit companion fields that the companion's init block fills through
 * initStrings, so they are set before getRatingIconResource first reads them. An unmatched id
 * gives -1, which takeIf turns into null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class KenyaCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.KFCB

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? = when (ratingDetails.ratingId) {
        ratingIdGe -> R.drawable.kfcb_ratings_ge
        ratingIdPg -> R.drawable.kfcb_ratings_pg
        ratingId16 -> R.drawable.kfcb_ratings_16
        ratingIdPg13 -> R.drawable.kfcb_ratings_pg13
        ratingId18 -> R.drawable.kfcb_ratings_18
        else -> -1
    }.takeIf { it > 0 }

    /**
     * Returns null for every id, so callers show no advisory icon for this board.
     */
    override fun getAdvisoryIconResource(
        context: Context,
        id: String
    ): Int? = null

    companion object {
        private lateinit var ratingId18: String
        private lateinit var ratingIdPg: String
        private lateinit var ratingIdPg13: String
        private lateinit var ratingId16: String
        private lateinit var ratingIdGe: String

        // Fills the string fields with their decoded values.
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            // With repeat set, the method first runs itself once with false and then assigns every
            // field again, so each field is written twice. The recursion stops because the inner
            // call passes false.
            if (repeat) {
                initStrings(false)
            }

            ratingId18 = ESCountryContentAdvisoryProvider.decodeString("")
            ratingIdPg = ESCountryContentAdvisoryProvider.decodeString("")
            ratingIdPg13 = ESCountryContentAdvisoryProvider.decodeString("")
            ratingId16 = ESCountryContentAdvisoryProvider.decodeString("")
            ratingIdGe = ESCountryContentAdvisoryProvider.decodeString("")

            contextParamMessage = ESCountryContentAdvisoryProvider.decodeString("")
            ratingDetailsParamMessage = ESCountryContentAdvisoryProvider.decodeString("")
            idParamMessage = ESCountryContentAdvisoryProvider.decodeString("")
        }

        private lateinit var contextParamMessage: String
        private lateinit var ratingDetailsParamMessage: String
        private lateinit var idParamMessage: String

        /**
         * Runs when the companion is first initialized. The lateinit declarations carry no
         * initializer, so their place in the companion does not clear the values set here. Reading
         * a field before this runs would throw UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        }
    }
}
