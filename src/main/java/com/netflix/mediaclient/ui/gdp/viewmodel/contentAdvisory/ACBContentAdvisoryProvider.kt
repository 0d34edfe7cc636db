/*
 * Maps an ACB rating level to the drawable for its rating badge. Companion fields hold the
 * comparison keys and parameter names. initAcbKeys fills them through
 * ESCountryContentAdvisoryProvider.decryptString when the companion initializes, before
 * getRatingIconResource reads them. The lookup returns the matching drawable or null, and this
 * provider offers no advisory icons.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class ACBContentAdvisoryProvider : CountryContentAdvisoryProvider {

    companion object {
        lateinit var acbParamNameRatingDetails: String
        lateinit var acbRatingKeyPg: String
        lateinit var acbRatingKeyG: String
        lateinit var acbParamNameContext: String
        lateinit var acbParamNameId: String
        lateinit var acbRatingKeyMa: String
        lateinit var acbRatingKeyM: String
        lateinit var acbRatingKey18: String

        // Decodes the rating keys and parameter names; runs once when the class is loaded
        @JvmStatic
        fun initAcbKeys(mInit: Boolean) {
            // With mInit true the body runs twice: the nested call passes false, so it cannot
            // recurse further, and then the outer call reassigns every field with the same calls.
            if (mInit) {
                initAcbKeys(false)
            }
            acbParamNameContext = ESCountryContentAdvisoryProvider.decryptString("")
            acbParamNameRatingDetails = ESCountryContentAdvisoryProvider.decryptString("")
            acbParamNameId = ESCountryContentAdvisoryProvider.decryptString("")
            acbRatingKey18 = ESCountryContentAdvisoryProvider.decryptString("")
            acbRatingKeyG = ESCountryContentAdvisoryProvider.decryptString("")
            acbRatingKeyM = ESCountryContentAdvisoryProvider.decryptString("")
            acbRatingKeyMa = ESCountryContentAdvisoryProvider.decryptString("")
            acbRatingKeyPg = ESCountryContentAdvisoryProvider.decryptString("")
        }

        init {
            initAcbKeys(false)
        }
    }

    val board = AdvisoryBoard.ACB
    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? = when (ratingDetails.ratingLevel) {
        // Branch keys are read at call time and compared top to bottom, so the first equal key
        // wins. A level matching none gives -1, which takeIf rejects because it is not positive,
        // so the caller gets null.
        acbRatingKeyG -> R.drawable.ic_acb_g
        acbRatingKeyPg -> R.drawable.ic_acb_pg
        acbRatingKeyM -> R.drawable.ic_acb_m
        acbRatingKeyMa -> {
            R.drawable.ic_acb_ma
        }
        acbRatingKey18 -> {
            R.drawable.ic_acb_18
        }
        else -> -1
    }.takeIf { it > 0 }

    /**
     * Returns null for any id, so this board never contributes an advisory icon.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null
}
