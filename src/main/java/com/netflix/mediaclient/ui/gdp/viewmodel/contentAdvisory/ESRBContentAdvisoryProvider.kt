/*
 * Maps an ESRB rating level to a drawable id by matching it against strings held in the companion,
 * and returns null for unknown levels and for every advisory id. The companion init runs
 * initEsrbStrings when the class loads. Its calls to
 * ESCountryContentAdvisoryProvider.decryptString initialize that class first, so the ES strings
 * and the shared key table are set before any ESRB string.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

import com.netflix.nfgsdk.R

class ESRBContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.ESRB

    /**
     * An unmatched level falls to -1, which takeIf turns into null; context and small are not
     * consulted.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? =
        when (ratingDetails.ratingLevel) {
            ratingEveryoneString -> R.drawable.esrb_rating_e
            ratingEveryoneTenString -> R.drawable.esrb_rating_e10
            ratingTeenString -> R.drawable.esrb_rating_t
            ratingMatureString -> R.drawable.esrb_rating_m
            ratingAdultsOnlyString -> R.drawable.esrb_rating_ao
            else -> -1
        }.takeIf { it > 0 }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    companion object {
        private lateinit var contextParamName: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var idParamName: String
        private lateinit var ratingEveryoneString: String
        private lateinit var ratingEveryoneTenString: String
        private lateinit var ratingTeenString: String
        private lateinit var ratingMatureString: String
        private lateinit var ratingAdultsOnlyString: String

        init {
            initEsrbStrings(false)
        }

        // Decodes the stored strings; when asked, decodes them once more first.
        @JvmStatic
        fun initEsrbStrings(again: Boolean) {
            // With again true, the fields are assigned twice, the first pass coming from the
            // recursive call with false.
            if (again) {
                initEsrbStrings(false)
            }
            contextParamName = ESCountryContentAdvisoryProvider.decryptString("")
            ratingDetailsParamName = ESCountryContentAdvisoryProvider.decryptString("")
            idParamName = ESCountryContentAdvisoryProvider.decryptString("")
            ratingEveryoneString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingEveryoneTenString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingTeenString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingMatureString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingAdultsOnlyString = ESCountryContentAdvisoryProvider.decryptString("")
        }
    }
}
