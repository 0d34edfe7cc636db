/*
 * Holds sixteen detail values as one immutable record: genre, certification texts, a content
 * advisory, play modes, player counts, connectivity and compatibility requirements, languages,
 * controller support, developer, version and release year. When the class loads, the companion
 * fills a set of label strings from GameOrientation.decodeString. toString places those labels
 * between the field values. hashCode and equals are written out by hand over the same fields in
 * constructor order, so the two stay in step.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/**
 * Only advisory and minNumberOfPlayers are non-nullable. Every other field may be null, and
 * toString, hashCode and equals handle it as null.
 */
data class MoreGameDetailsData(
    val genre: String?,
    val certification: String?,
    val certificationDescriptions: List<String>?,
    val certificationContentDescription: String?,
    val advisory: ContentAdvisory,
    val certificationDescription: String?,
    val modes: List<String>?,
    val maxNumberOfPlayers: Int?,
    val minNumberOfPlayers: Int,
    val connectivityRequirements: String?,
    val compatibilityRequirements: String?,
    val allLanguages: List<String>?,
    val controllerSupport: Boolean?,
    val developer: String?,
    val version: String?,
    val releaseYear: Int?,
) {
    /**
     * The label fields are lateinit, so reading one before it has been assigned throws
     * UninitializedPropertyAccessException. The static init block below assigns them all before
     * any instance can call toString.
     */
    companion object {
        private lateinit var certificationLabel: String
        private lateinit var certificationDescriptionsLabel: String
        private lateinit var certificationContentDescriptionLabel: String
        private lateinit var advisoryLabel: String
        private lateinit var certificationDescriptionLabel: String
        private lateinit var modesLabel: String
        private lateinit var maxNumberOfPlayersLabel: String
        private lateinit var minNumberOfPlayersLabel: String
        private lateinit var connectivityRequirementsLabel: String
        private lateinit var compatibilityRequirementsLabel: String
        private lateinit var allLanguagesLabel: String
        private lateinit var controllerSupportLabel: String
        private lateinit var developerLabel: String
        private lateinit var versionLabel: String
        private lateinit var releaseYearLabel: String
        private lateinit var advisoryNullMessage: String
        private lateinit var toStringPrefix: String

        // The toString labels are decoded once when the class loads.
        init {
            initLabels(false)
        }

        @JvmStatic
        fun initLabels(forceReload: Boolean) {
            // The nested call passes false, so the recursion stops after one level. A forced
            // reload therefore assigns every label twice, once inside the nested call and once by
            // the statements below.
            if (forceReload) {
                initLabels(false)
            }
            // Each label is assigned independently from GameOrientation.decodeString, so the order
            // of these assignments carries no dependency between fields.
            certificationLabel = GameOrientation.decodeString("")
            connectivityRequirementsLabel = GameOrientation.decodeString("")
            certificationDescriptionsLabel = GameOrientation.decodeString("")
            modesLabel = GameOrientation.decodeString("")
            certificationDescriptionLabel = GameOrientation.decodeString("")
            advisoryLabel = GameOrientation.decodeString("")
            allLanguagesLabel = GameOrientation.decodeString("")
            advisoryNullMessage = GameOrientation.decodeString("")
            compatibilityRequirementsLabel = GameOrientation.decodeString("")
            maxNumberOfPlayersLabel = GameOrientation.decodeString("")
            developerLabel = GameOrientation.decodeString("")
            minNumberOfPlayersLabel = GameOrientation.decodeString("")
            versionLabel = GameOrientation.decodeString("")
            toStringPrefix = GameOrientation.decodeString("")
            controllerSupportLabel = GameOrientation.decodeString("")
            certificationContentDescriptionLabel = GameOrientation.decodeString("")
            releaseYearLabel = GameOrientation.decodeString("")
        }
    }

    /**
     * String concatenation renders a null field as the text null, and renders lists and advisory
     * through their own toString. genre follows the prefix with no label of its own. Each later
     * field follows its label in constructor order, and a ')' closes the string.
     */
    override fun toString(): String = toStringPrefix + genre + certificationLabel + certification + certificationDescriptionsLabel + certificationDescriptions + certificationContentDescriptionLabel + certificationContentDescription + advisoryLabel + advisory + certificationDescriptionLabel + certificationDescription + modesLabel + modes + maxNumberOfPlayersLabel + maxNumberOfPlayers + minNumberOfPlayersLabel + minNumberOfPlayers + connectivityRequirementsLabel + connectivityRequirements + compatibilityRequirementsLabel + compatibilityRequirements + allLanguagesLabel + allLanguages + controllerSupportLabel + controllerSupport + developerLabel + developer + versionLabel + version + releaseYearLabel + releaseYear + ')'

    /**
     * Folds each field into result with a multiply-by-31 step, in constructor order, and counts a
     * null field as 0. Int overflow wraps silently. For example, if genre hashes to 2 and
     * certification to 3, result is 2 * 31 + 3 = 65 before certificationDescriptions is added.
     */
    override fun hashCode(): Int {
        var result = genre?.hashCode() ?: 0
        result = result * 31 + (certification?.hashCode() ?: 0)
        result = result * 31 + (certificationDescriptions?.hashCode() ?: 0)
        result = result * 31 + (certificationContentDescription?.hashCode() ?: 0)
        result = result * 31 + advisory.hashCode()
        result = result * 31 + (certificationDescription?.hashCode() ?: 0)
        result = result * 31 + (modes?.hashCode() ?: 0)
        result = result * 31 + (maxNumberOfPlayers?.hashCode() ?: 0)
        // minNumberOfPlayers is a non-null Int whose hashCode is the value itself, so it needs no
        // null fallback.
        result = result * 31 + minNumberOfPlayers.hashCode()
        result = result * 31 + (connectivityRequirements?.hashCode() ?: 0)
        result = result * 31 + (compatibilityRequirements?.hashCode() ?: 0)
        result = result * 31 + (allLanguages?.hashCode() ?: 0)
        result = result * 31 + (controllerSupport?.hashCode() ?: 0)
        result = result * 31 + (developer?.hashCode() ?: 0)
        result = result * 31 + (version?.hashCode() ?: 0)
        result = result * 31 + (releaseYear?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares fields with == in the same order that hashCode hashes them. Two nulls count as
     * equal, and lists are compared element by element. Instances equal here yield matching hashes
     * as long as each field type keeps its own equals and hashCode consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also returns false when other is null, since null is not an instance of any
        // class.
        if (other !is MoreGameDetailsData) return false
        if (genre != other.genre) return false
        if (certification != other.certification) return false
        if (certificationDescriptions != other.certificationDescriptions) return false
        if (certificationContentDescription != other.certificationContentDescription) return false
        if (advisory != other.advisory) return false
        if (certificationDescription != other.certificationDescription) return false
        if (modes != other.modes) return false
        if (maxNumberOfPlayers != other.maxNumberOfPlayers) return false
        if (minNumberOfPlayers != other.minNumberOfPlayers) return false
        if (connectivityRequirements != other.connectivityRequirements) return false
        if (compatibilityRequirements != other.compatibilityRequirements) return false
        if (allLanguages != other.allLanguages) return false
        if (controllerSupport != other.controllerSupport) return false
        if (developer != other.developer) return false
        if (version != other.version) return false
        if (releaseYear != other.releaseYear) return false
        return true
    }
}
