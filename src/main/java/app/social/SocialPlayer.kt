package app.social

/**
 * Represents a player and the information known about the player.
 */
data class SocialPlayer(
    val id: String,
    val handle: String? = null,
    val avatarUrl: String? = null,
    val status: PlayerStatus = PlayerStatus.NA,
    val socialEvidences: List<SocialEvidence> = listOf(),
    val socialRelationship: SocialRelationship,
    val presenceAppTitle: String? = null,
    val presenceAppId: Int? = null,
)
