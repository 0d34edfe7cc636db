package com.netflix.mediaclient.ui.impl

/** The client-logging events of the in-game access button. */
interface SdkUICL {
    /** The game asked to show the button. */
    fun logShowNetflixAccessButtonApi()

    /** The button appeared on screen. */
    fun logNetflixAccessButtonPresented()

    /** Showing or hiding the button failed with [message]. */
    fun logNetflixAccessButtonApiError(message: String, gamePlaySessionId: String?)

    /** The game asked to hide the button. */
    fun logHideNetflixAccessButtonApi()
}
