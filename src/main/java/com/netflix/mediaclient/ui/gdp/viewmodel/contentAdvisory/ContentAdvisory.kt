/*
 * Holds one title's content advisory: localized rating text, broadcast details, advisory icons,
 * and the rating and advisory fields required by the RatingDetails and Advisory interfaces. When
 * the class is initialized, its companion fills a set of text pieces from
 * ESCountryContentAdvisoryProvider.decryptString, and toString stitches the property values
 * between those pieces. equals and hashCode are written out by hand over all seventeen constructor
 * properties in the same order, so two instances are equal exactly when every property matches,
 * and equal instances hash alike. getData is required by one of the interfaces and throws instead
 * of building JSON.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Every property is nullable except duration and delay, which are plain Floats. The overridden
 * ones satisfy RatingDetails and Advisory, and the rest belong to this class alone.
 */
data class ContentAdvisory(
        val i18nRating: String?,
        val i18nAdvisories: String?,
        val broadcastReleaseDate: String?,
        val broadcastDistributorName: String?,
        val icons: List<ContentAdvisoryIcon>?,
        val certSystemConfirmationId: String?,
        override val advisoryBoard: AdvisoryBoard?,
        override val ratingLevel: String?,
        override val ratingValue: String?,
        override val ratingId: String?,
        override val ratingDescription: String?,
        override val ratingShortDescription: String?,
        override val type: Advisory.Type?,
        override val duration: Float,
        override val delay: Float,
        override val message: String?,
        override val secondaryMessage: String?,
) : RatingDetails, Advisory {
    /**
     * The lateinit fields must be assigned before toString or getData reads them, or Kotlin throws
     * UninitializedPropertyAccessException. The init block below ensures this by running the
     * assignment pass once when the companion is initialized.
     */
    companion object {
        //region auto-generated static strings
        internal lateinit var separatorRatingId: String
        internal lateinit var toStringPrefix: String
        internal lateinit var separatorMessage: String
        internal lateinit var separatorRatingDescription: String
        internal lateinit var separatorRatingValue: String
        internal lateinit var separatorBroadcastDistributorName: String
        internal lateinit var separatorAdvisoryBoard: String
        internal lateinit var separatorRatingLevel: String
        internal lateinit var notImplementedMessage: String
        internal lateinit var separatorCertSystemConfirmationId: String
        internal lateinit var separatorType: String
        internal lateinit var separatorI18nRating: String
        internal lateinit var separatorDuration: String
        internal lateinit var separatorBroadcastReleaseDate: String
        internal lateinit var separatorRatingShortDescription: String
        internal lateinit var separatorDelay: String
        internal lateinit var separatorI18nAdvisories: String
        internal lateinit var separatorIcons: String

        // initialize strings
        init {
            initStrings(false)
        }
        @JvmStatic
        fun initStrings(clinit: Boolean) {
            if (clinit) {
                initStrings(false)
            }
            // Each separator is the text written after the property it is named for in toString.
            // The prefix opens that string, and notImplementedMessage is carried by the error
            // getData throws.
            separatorRatingId = ESCountryContentAdvisoryProvider.decryptString("")
            toStringPrefix = ESCountryContentAdvisoryProvider.decryptString("")
            separatorMessage = ESCountryContentAdvisoryProvider.decryptString("")
            separatorRatingDescription = ESCountryContentAdvisoryProvider.decryptString("")
            separatorRatingValue = ESCountryContentAdvisoryProvider.decryptString("")
            separatorBroadcastDistributorName = ESCountryContentAdvisoryProvider.decryptString("")
            separatorAdvisoryBoard = ESCountryContentAdvisoryProvider.decryptString("")
            separatorRatingLevel = ESCountryContentAdvisoryProvider.decryptString("")
            notImplementedMessage = ESCountryContentAdvisoryProvider.decryptString("")
            separatorCertSystemConfirmationId = ESCountryContentAdvisoryProvider.decryptString("")
            separatorType = ESCountryContentAdvisoryProvider.decryptString("")
            separatorI18nRating = ESCountryContentAdvisoryProvider.decryptString("")
            separatorDuration = ESCountryContentAdvisoryProvider.decryptString("")
            separatorBroadcastReleaseDate = ESCountryContentAdvisoryProvider.decryptString("")
            separatorRatingShortDescription = ESCountryContentAdvisoryProvider.decryptString("")
            separatorDelay = ESCountryContentAdvisoryProvider.decryptString("")
            separatorI18nAdvisories = ESCountryContentAdvisoryProvider.decryptString("")
            separatorIcons = ESCountryContentAdvisoryProvider.decryptString("")
        }
        //endregion
    }

    /**
     * Folds each property in equals order as result = 31 * result + hash, with null contributing
     * 0. For example, if every nullable property is null and duration and delay are 0f, every step
     * adds 0 and the result is 0. Float.hashCode works from the bit pattern, which matches the
     * Float.compare checks in equals.
     */
    override fun hashCode(): Int {
        var result = i18nRating?.hashCode() ?: 0
        result = 31 * result + (i18nAdvisories?.hashCode() ?: 0)
        result = 31 * result + (broadcastReleaseDate?.hashCode() ?: 0)
        result = 31 * result + (broadcastDistributorName?.hashCode() ?: 0)
        result = 31 * result + (icons?.hashCode() ?: 0)
        result = 31 * result + (certSystemConfirmationId?.hashCode() ?: 0)
        result = 31 * result + (advisoryBoard?.hashCode() ?: 0)
        result = 31 * result + (ratingLevel?.hashCode() ?: 0)
        result = 31 * result + (ratingValue?.hashCode() ?: 0)
        result = 31 * result + (ratingId?.hashCode() ?: 0)
        result = 31 * result + (ratingDescription?.hashCode() ?: 0)
        result = 31 * result + (ratingShortDescription?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + delay.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (secondaryMessage?.hashCode() ?: 0)
        return result
    }

    /**
     * Appends the prefix, then each property followed by the separator named after it, and closes
     * with ')'. secondaryMessage is the only property with no separator after it, and null
     * properties are appended by StringBuilder as the text null.
     */
    override fun toString(): String = java.lang.StringBuilder(toStringPrefix).append(i18nRating).append(
            separatorI18nRating).append(i18nAdvisories).append(
            separatorI18nAdvisories).append(broadcastReleaseDate).append(separatorBroadcastReleaseDate).append(broadcastDistributorName).append(
            separatorBroadcastDistributorName).append(icons).append(separatorIcons).append(certSystemConfirmationId).append(
            separatorCertSystemConfirmationId).append(advisoryBoard).append(separatorAdvisoryBoard).append(ratingLevel).append(
            separatorRatingLevel).append(ratingValue).append(separatorRatingValue).append(ratingId).append(
            separatorRatingId).append(ratingDescription).append(separatorRatingDescription).append(ratingShortDescription).append(
            separatorRatingShortDescription).append(type).append(separatorType).append(duration).append(
            separatorDuration).append(delay).append(separatorDelay).append(message).append(separatorMessage).append(secondaryMessage).append(
        ')').toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentAdvisory) return false

        if (i18nRating != other.i18nRating) return false
        if (i18nAdvisories != other.i18nAdvisories) return false
        if (broadcastReleaseDate != other.broadcastReleaseDate) return false
        if (broadcastDistributorName != other.broadcastDistributorName) return false
        if (icons != other.icons) return false
        if (certSystemConfirmationId != other.certSystemConfirmationId) return false
        if (advisoryBoard != other.advisoryBoard) return false
        if (ratingLevel != other.ratingLevel) return false
        if (ratingValue != other.ratingValue) return false
        if (ratingId != other.ratingId) return false
        if (ratingDescription != other.ratingDescription) return false
        if (ratingShortDescription != other.ratingShortDescription) return false
        if (type != other.type) return false
        // Unlike ==, Float.compare treats NaN as equal to itself and 0f as different from -0f,
        // which keeps equals consistent with hashCode for those values.
        if (java.lang.Float.compare(duration, other.duration) != 0) return false
        if (java.lang.Float.compare(delay, other.delay) != 0) return false
        if (message != other.message) return false
        if (secondaryMessage != other.secondaryMessage) return false

        return true
    }

    /**
     * Any call throws NotImplementedError carrying notImplementedMessage, so callers reaching this
     * through the interface get an exception rather than a JsonObject.
     */
    override fun getData(jsonElem: JsonElement?): JsonObject {
        throw NotImplementedError(notImplementedMessage)
    }
}
