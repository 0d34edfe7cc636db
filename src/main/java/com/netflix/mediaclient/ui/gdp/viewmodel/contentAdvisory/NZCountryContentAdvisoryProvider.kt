/*
 * Maps a rating level of the NZ board to one of seven drawable icons. The companion's init fills
 * seven private strings through decryptString when the class loads, so they are set before any
 * instance reads them. getRatingIconResource compares the rating's level with each string in turn
 * and returns the matching drawable, or null when none matches.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

import com.netflix.nfgsdk.R

class NZCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.NZ

    /**
     * Each branch compares with equals, so a null or unknown level falls to -1, which takeIf turns
     * into null; if two stored strings were equal, the earlier branch would win.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? =
        when (ratingDetails.ratingLevel) {
            ratingGString -> R.drawable.ca_nz_rating_g
            ratingPgString -> R.drawable.ca_nz_rating_pg
            ratingMString -> R.drawable.ca_nz_rating_m
            ratingR13String -> R.drawable.ca_nz_rating_r13
            ratingR15String -> R.drawable.ca_nz_rating_r15
            ratingR16String -> R.drawable.ca_nz_rating_r16
            ratingR18String -> R.drawable.ca_nz_rating_r18
            else -> -1
        }.takeIf { it > 0 }

    /**
     * This board has no advisory icons: the result is null for every id.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    companion object {
        private lateinit var ratingGString: String
        private lateinit var ratingPgString: String
        private lateinit var ratingMString: String
        private lateinit var ratingR13String: String
        private lateinit var ratingR15String: String
        private lateinit var ratingR16String: String
        private lateinit var ratingR18String: String

        /**
         * Runs once, in the class's static setup, before any lateinit field can be read.
         */
        init {
            initNzStrings(false)
        }

        // Decodes the stored strings; when asked, decodes them once more first.
        @JvmStatic
        fun initNzStrings(again: Boolean) {
            if (again) {
                // With again set, the nested call assigns all seven fields, and the lines below
                // assign them a second time.
                initNzStrings(false)
            }
            ratingGString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingPgString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingMString = ESCountryContentAdvisoryProvider.decryptString("")
            ratingR13String = ESCountryContentAdvisoryProvider.decryptString("")
            ratingR15String = ESCountryContentAdvisoryProvider.decryptString("")
            ratingR16String = ESCountryContentAdvisoryProvider.decryptString("")
            ratingR18String = ESCountryContentAdvisoryProvider.decryptString("")
        }
    }
}
