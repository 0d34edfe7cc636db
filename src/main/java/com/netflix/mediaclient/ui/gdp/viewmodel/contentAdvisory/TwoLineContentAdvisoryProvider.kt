package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

/** The provider for a rating with no board: the rating is shown as its two lines of text, with no icons. */
class TwoLineContentAdvisoryProvider : CountryContentAdvisoryProvider {
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? = null

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null
}
