/*
 * Holds six values for one game entry: a numeric id, a title, a genre, an artwork URL, a unified
 * entity id and an optional shared metadata UUID. As with MoreGameDetailsData, the companion
 * decodes label strings through GameOrientation.decodeString when the class loads, and toString
 * joins them with the values. hashCode and equals cover the same six fields in constructor order.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

/**
 * sharedMetadataUUID is the only nullable field, so it is the only one that needs a null fallback
 * in hashCode.
 */
data class SimilarGame(
    val id: Int,
    val title: String,
    val genre: String,
    val artworkUrl: String,
    val unifiedEntityId: String,
    val sharedMetadataUUID: String?,
) {
    companion object {
        private lateinit var titleLabel: String
        private lateinit var genreLabel: String
        private lateinit var artworkUrlLabel: String
        private lateinit var sharedMetadataUUIDLabel: String
        private lateinit var unifiedEntityIdLabel: String
        private lateinit var titleNullMessage: String
        private lateinit var artworkUrlNullMessage: String
        private lateinit var genreNullMessage: String
        private lateinit var unifiedEntityIdNullMessage: String
        private lateinit var toStringPrefix: String

        // The toString labels are decoded once when the class loads.
        init {
            initLabels(false)
        }

        @JvmStatic
        fun initLabels(forceReload: Boolean) {
            // Passing false to the nested call stops the recursion after one level, so a forced
            // reload assigns each label twice.
            if (forceReload) {
                initLabels(false)
            }
            genreLabel = GameOrientation.decodeString("")
            artworkUrlNullMessage = GameOrientation.decodeString("")
            genreNullMessage = GameOrientation.decodeString("")
            artworkUrlLabel = GameOrientation.decodeString("")
            unifiedEntityIdLabel = GameOrientation.decodeString("")
            sharedMetadataUUIDLabel = GameOrientation.decodeString("")
            unifiedEntityIdNullMessage = GameOrientation.decodeString("")
            titleNullMessage = GameOrientation.decodeString("")
            toStringPrefix = GameOrientation.decodeString("")
            titleLabel = GameOrientation.decodeString("")
        }
    }

    /**
     * id comes right after the prefix without a label, and a null sharedMetadataUUID prints as the
     * text null.
     */
    override fun toString(): String = toStringPrefix + id + titleLabel + title + genreLabel + genre + artworkUrlLabel + artworkUrl + unifiedEntityIdLabel + unifiedEntityId + sharedMetadataUUIDLabel + sharedMetadataUUID + ')'

    /**
     * Uses the same multiply-by-31 chain as MoreGameDetailsData, split into named steps. For
     * example, with id 2 and a title hashing to 5, withTitle is 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int {
        val idValue = id
        val idHash = idValue.hashCode()
        val withTitle = idHash * 31 + title.hashCode()
        // The withArtwork step folds in both genre and artworkUrl, in that order.
        val withArtwork = (withTitle * 31 + genre.hashCode()) * 31 + artworkUrl.hashCode()
        val withUnifiedEntityId = withArtwork * 31 + unifiedEntityId.hashCode()
        // A null sharedMetadataUUID adds 0 in the last step.
        return withUnifiedEntityId * 31 + (sharedMetadataUUID?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check also rejects null. The checks after it match the hashed fields one for
        // one, so equal instances hash alike.
        if (other !is SimilarGame) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (genre != other.genre) return false
        if (artworkUrl != other.artworkUrl) return false
        if (unifiedEntityId != other.unifiedEntityId) return false
        if (sharedMetadataUUID != other.sharedMetadataUUID) return false
        return true
    }
}
