package com.netflix.games.a

/**
 * Implementation of [com.netflix.games.achievements.uiInfra.api.models.AuthFailureError]
 * holding the player's preferred language.
 */
data class VolleyError(
    private val language: String?,
) : com.netflix.games.achievements.uiInfra.api.models.AuthFailureError {
    /**
     * The text names the type PreferencesImpl and may show language=null.
     */
    override fun toString(): String = "PreferencesImpl(language=$language)"
}
