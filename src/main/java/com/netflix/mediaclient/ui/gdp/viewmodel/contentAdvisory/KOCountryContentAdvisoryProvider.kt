/*
 * Maps a title's rating id and its content advisory ids to drawable resources for the
 * AdvisoryBoard.KMRB board, as one implementation of CountryContentAdvisoryProvider. Each lookup
 * compares its input against strings from ESCountryContentAdvisoryProvider.decodeString. Each
 * branch calls it anew when reached, so no decoded state is kept between calls. A miss in either
 * lookup falls to -1, which takeIf turns into null, so callers get either a drawable id or null.
 * The instance holds only its board and needs no setup before use.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class KOCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    /**
     * Fixed per instance at construction, and nothing in this class changes it afterwards.
     */
    val board = AdvisoryBoard.KMRB

    /**
     * Tests ratingDetails.ratingId against the five decoded keys from top to bottom and returns
     * the drawable of the first equal one. Android resource ids are positive, so every matched
     * drawable passes takeIf, while the else value -1 fails it. For example, a ratingId equal to
     * none of the keys yields -1 and then null.
     */
    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? = when (ratingDetails.ratingId) {
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_rating_all
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_rating_12
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_rating_15
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_rating_18
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_rating_19
        else -> -1
    }.takeIf { it > 0 }

    // Each advisory id is shown with the icon of its category.
    override fun getAdvisoryIconResource(
        context: Context,
        id: String
    ): Int? = when (id) {
        // The 42 branches are tried in order, so an id that matches none of them causes 42
        // decodeString calls before it reaches else. If two branches decode to the same key, only
        // the upper one can ever match, which matters when moving an id between icons. Several ids
        // share one icon, so the result tells the category but not which id was given.
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_theme
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_theme
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_theme
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_theme
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_sex
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_sex
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_sex
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_sex
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_violence
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_violence
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_violence
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_violence
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_language
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_language
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_language
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_language
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_horror
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_horror
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_horror
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_horror
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_drug
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_drug
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_drug
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_drug
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_imitable_behavior
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_imitable_behavior
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_imitable_behavior
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_imitable_behavior
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_drug
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_horror
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_imitable_behavior
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_violence
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_theme
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_sex
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_language
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_violence
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_language
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_sex
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_imitable_behavior
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_drug
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_theme
        ESCountryContentAdvisoryProvider.decodeString("") -> R.drawable.ca_kmrb_advisory_horror
        else -> -1
    }.takeIf { it > 0 }

    /**
     * Compile-time constants named after the five rating levels matched above; Kotlin inlines
     * their values at every use site in other code.
     */
    companion object {
        const val RATING_ID_ALL = ""
        const val RATING_ID_12 = ""
        const val RATING_ID_15 = ""
        const val RATING_ID_18 = ""
        const val RATING_ID_19 = ""
    }
}
