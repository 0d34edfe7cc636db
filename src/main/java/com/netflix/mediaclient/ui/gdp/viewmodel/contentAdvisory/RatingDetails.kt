package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

/** A rating given by an advisory board. */
interface RatingDetails {
    val advisoryBoard: AdvisoryBoard?
    val ratingLevel: String?
    val ratingValue: String?
    val ratingId: String?
    val ratingDescription: String?
    val ratingShortDescription: String?
}
