/*
 * Maps a rating value and advisory ids to drawable resources for the AdvisoryBoard.NICAM board.
 * Most keys are lateinit companion fields that initStrings fills from decodeString when the
 * companion's init block runs, so they are ready before either lookup reads them. Both lookups end
 * in -1 for a miss, which takeIf turns into null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R
import java.util.Locale

class NLCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.NICAM

    /**
     * Matches ratingDetails.ratingValue rather than ratingId. The value is upper-cased with
     * Locale.US, so the device language cannot change the casing. A null ratingValue equals no
     * branch and, like any unknown value, ends as -1 and then null. Branches are tried in order
     * and the first equal one wins.
     */
    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? = when (ratingDetails.ratingValue?.uppercase(Locale.US)) {
        "" -> R.drawable.ca_nicam_rating_6
        "" -> R.drawable.ca_nicam_rating_9
        ratingId12 -> R.drawable.ca_nicam_rating_12
        ratingId14 -> R.drawable.ca_nicam_rating_14
        ratingId16 -> R.drawable.ca_nicam_rating_16
        ratingIdAl -> R.drawable.ca_nicam_rating_al
        ratingId18 -> R.drawable.ca_nicam_rating_18
        else -> -1
    }.takeIf { it > 0 }

    /**
     * Compares id exactly and with case, since it is not upper-cased as the rating value is. An id
     * that matches none of the six advisory fields yields null.
     */
    override fun getAdvisoryIconResource(
        context: Context,
        id: String
    ): Int? = when (id) {
        advisoryViolence -> R.drawable.ca_nicam_advisory_violence
        advisoryFear -> R.drawable.ca_nicam_advisory_fear
        advisorySex -> R.drawable.ca_nicam_advisory_sex
        advisoryDiscrimination -> R.drawable.ca_nicam_advisory_descrimination
        advisoryDrugs -> R.drawable.ca_nicam_advisory_drugs_and_alcohol_abuse
        advisoryCourseLanguage -> R.drawable.ca_nicam_advisory_course_language
        else -> -1
    }.takeIf { it > 0 }

    companion object {
        private lateinit var ratingIdAl: String
        private lateinit var ratingId12: String
        private lateinit var ratingId14: String
        private lateinit var ratingId16: String
        private lateinit var ratingId18: String

        // Fills the string fields with their decoded values.
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            // With repeat set, runs itself once with false first, so every field is assigned
            // twice. The inner call passes false, which ends the recursion.
            if (repeat) {
                initStrings(false)
            }

            localeMessage = ESCountryContentAdvisoryProvider.decodeString("")
            upperCaseMessage = ESCountryContentAdvisoryProvider.decodeString("")
            idParamMessage = ESCountryContentAdvisoryProvider.decodeString("")
            contextParamMessage = ESCountryContentAdvisoryProvider.decodeString("")
            ratingDetailsParamMessage = ESCountryContentAdvisoryProvider.decodeString("")

            ratingIdAl = ESCountryContentAdvisoryProvider.decodeString("")
            ratingId12 = ESCountryContentAdvisoryProvider.decodeString("")
            ratingId14 = ESCountryContentAdvisoryProvider.decodeString("")
            ratingId16 = ESCountryContentAdvisoryProvider.decodeString("")
            ratingId18 = ESCountryContentAdvisoryProvider.decodeString("")

            advisoryViolence = ESCountryContentAdvisoryProvider.decodeString("")
            advisorySex = ESCountryContentAdvisoryProvider.decodeString("")
            advisoryFear = ESCountryContentAdvisoryProvider.decodeString("")
            advisoryDrugs = ESCountryContentAdvisoryProvider.decodeString("")
            advisoryCourseLanguage = ESCountryContentAdvisoryProvider.decodeString("")
            advisoryDiscrimination = ESCountryContentAdvisoryProvider.decodeString("")
        }

        private lateinit var localeMessage: String
        private lateinit var upperCaseMessage: String
        private lateinit var idParamMessage: String
        private lateinit var contextParamMessage: String
        private lateinit var ratingDetailsParamMessage: String

        private lateinit var advisoryViolence: String
        private lateinit var advisorySex: String
        private lateinit var advisoryFear: String
        private lateinit var advisoryDrugs: String
        private lateinit var advisoryCourseLanguage: String
        private lateinit var advisoryDiscrimination: String

        /**
         * Runs on first use of the companion, after which both lookups can read the fields.
         * Reading one earlier would throw UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        }
    }
}
