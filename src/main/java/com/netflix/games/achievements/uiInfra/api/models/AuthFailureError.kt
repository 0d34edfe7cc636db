package com.netflix.games.achievements.uiInfra.api.models

/**
 * What the SDK knows of the player's preferences and screen (the player's language, the activity on screen):
 * a marker that the preferences holder and the SDK's activities carry.
 */
interface AuthFailureError
