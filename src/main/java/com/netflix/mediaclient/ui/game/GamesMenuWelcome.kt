package com.netflix.mediaclient.ui.game

/**
 * Whether the in-game access button greets the player: the welcome shows once, until a sign-out resets it (the
 * flag of GamesMenuPopupWindow's companion, kept here so that the user agent can reset it without the menu's
 * screens; GamesMenuPopupWindow reads and writes it through its companion as before).
 */
object GamesMenuWelcome {
    @JvmStatic
    var showWelcomeMessage: Boolean = true

    @JvmStatic
    fun reset() {
        showWelcomeMessage = true
    }
}
