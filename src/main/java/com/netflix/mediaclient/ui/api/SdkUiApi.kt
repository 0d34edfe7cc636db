package com.netflix.mediaclient.ui.api

import android.app.Activity
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/** What the SDK and the platform ask of the SDK's UI: its screens, its error screen and the in-game access button. */
interface SdkUiApi {
    /** The account plays on too many devices or online slots. */
    fun onGameLimitExceeded(status: Status)

    /** The offline access token has expired. */
    fun onOfflineTokenExpired(status: Status)

    /** Shows the profile gate, for [reason]. */
    fun showProfileGate(reason: ProfileGateReason)

    /** Shows the email / phone and password sign-in. */
    fun showLoginPasswordUi()

    /** The SDK could not start. */
    fun onSdkInitFailed(status: Status)

    /** The access check denied access with an action the SDK does not know. */
    fun onNpgCheckAccessUnknownAction(status: Status)

    /** Starts showing a notification for each achievement that unlocks. */
    fun startAchievementNotifications()

    /** Shows the achievements panel. */
    fun showAchievementsPanel()

    /** The game must be updated before it can be played. */
    fun onAppUpdateRequired()

    /** Shows the error screen for [status]. */
    fun launchErrorActivityForStatus(status: Status)

    /** Shows the in-game access button over [activity] at [location] (a gravity), for the user of [userAgent]. */
    fun createMenuView(userAgent: UserAgent?, activity: Activity, location: Int)

    /** Hides the in-game access button. */
    fun hideNetflixMenu()

    /** Ends a sign-in that failed because the game must be updated: the update is required. */
    fun completeOnAppUpdateRequiredFlow() {
        onAppUpdateRequired()
    }
}
