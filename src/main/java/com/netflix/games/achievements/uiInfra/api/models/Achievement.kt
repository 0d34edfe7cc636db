/*
 * Holds one achievement for the achievements panel; its properties are private, so callers read
 * each one through its own accessor, while equality and hashing come from the data class.
 */
package com.netflix.games.achievements.uiInfra.api.models

/**
 * An achievement as the achievements panel shows it.
 */
data class Achievement(
    private val name: String,
    private val title: String?,
    private val description: String?,
    private val imageUrl: String?,
    private val status: AchievementStatus,
) {
    fun NoConnectionError(): String = name

    fun AuthFailureError(): String? = title

    fun NetworkError(): String? = description

    fun ParseError(): String? = imageUrl

    fun JSONException(): AchievementStatus = status
}
