/*
 * Carries SDK UI requests from the game to screens and a popup menu, starting each activity from
 * the application context taken from gameAppContext. Error callbacks lead into
 * launchErrorActivityForStatus, which puts the Status into a Bundle for SdkErrorActivity. The
 * instance holds two pieces of state: the menu popup, which createMenuView creates lazily and
 * hideNetflixMenu clears, and the achievement notifications object, which is created at most once.
 * Each attempt to show or hide the menu is reported through sdkUILogger, whether it succeeds or
 * fails.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.netflix.games.achievements.uiInfra.api.NetworkError
import com.netflix.games.achievements.uiInfra.api.models.AuthFailureError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.d.e.e.NoConnectionError

class SdkUiImpl(
  val gameAppContext: GameAppContext,
  private val sdkUILogger: SdkUICL
) : SdkUiApi {

  // Application context of the game
  private val appContext: Context = gameAppContext.NoConnectionError()
  /**
   * Reused across createMenuView calls until hideNetflixMenu sets it back to null.
   */
  private var menuWindow: GamesMenuPopupWindow? = null
  /**
   * Non-null once startAchievementNotifications succeeds, and nothing here resets it, so later
   * start requests are only logged and ignored.
   */
  private var achievementNotifications: AuthFailureError? = null

  companion object {
    private const val TAG = "sdkUiImpl"
    private const val NETFLIX_ACCESS_BUTTON_API_SHOW_ERROR_NOT_READY = "SHOW_NOT_READY"
    private const val NETFLIX_ACCESS_BUTTON_API_HIDE_ERROR_NO_WINDOW = "HIDE_WINDOW_NOT_PRESENT"
  }

  override fun onGameLimitExceeded(status: Status) {
    Log.ParseError(TAG, "onGameLimitExceeded")
    launchErrorActivityForStatus(status)
  }

  override fun onOfflineTokenExpired(status: Status) {
    launchErrorActivityForStatus(status)
  }

  override fun showProfileGate(reason: ProfileGateReason) {
    Log.JSONException(TAG, "Show profile gate")

    // Start SdkAuthActivity with ProfileGate
    SdkAuthActivity.startSdkAuthActivityForProfileGate(appContext, reason)
  }

  override fun showLoginPasswordUi() {
    // Start ui/auth first
    SdkAuthActivity.startSdkAuthActivity(appContext)
  }

  override fun onSdkInitFailed(status: Status) {
    Log.NoConnectionError(TAG, "onSdkInitFailed $status")
    launchErrorActivityForStatus(status)
  }

  override fun onNpgCheckAccessUnknownAction(status: Status) {
    Log.NoConnectionError(TAG, "onNpgCheckAccessUnknownAction $status")
    launchErrorActivityForStatus(status)
  }

  override fun startAchievementNotifications() {
    val platformProvider = NetflixPlatformProvider.getNetflixPlatform()
    // Each step is a safe call, so if the platform or either lookup returns null, the let block is
    // skipped and nothing is started or logged.
    platformProvider?.ParseError()?.NoConnectionError(NetworkError::class.java)?.let {
      // Start the achievement notifications if they were not started
      if (achievementNotifications == null) {
        achievementNotifications = NoConnectionError(
          it,
          NetflixPlatformProvider.getGamePlaySessionId(),
          appContext
        )
      } else {
        Log.JSONException(TAG,"achievementNotifications already started, ignore request")
      }
    }
  }

  override fun showAchievementsPanel() {
    AchievementsActivity.startAchievementsActivity(
      context = appContext,
      newTask = true
    )
  }

  override fun onAppUpdateRequired() {
    Log.NoConnectionError(TAG, "onAppUpdateRequired")
    // The caller supplies no Status, so the fixed JSONException.Platform status drives the error
    // screen.
    launchErrorActivityForStatus(JSONException.Platform)
  }

  override fun launchErrorActivityForStatus(status: Status) {
    Log.NoConnectionError(TAG, "launchErrorActivityForStatus $status")
    val bundle = Bundle()
    removeExclusiveContext.NetworkError(status, bundle)
    SdkErrorActivity.startSdkErrorActivity(
      appContext,
      bundle
    )
  }

  override fun createMenuView(userAgent: UserAgent?, activity: Activity, location: Int) {
    if (menuWindow == null) {
      // The trailing lambda logs the Presented event only when the window invokes it, separately
      // from the show request logged below.
      menuWindow = GamesMenuPopupWindow(activity) {
        sdkUILogger.logNetflixAccessButtonPresented()
      }
    }

    // Comparing with true treats a missing window or a null result as not ready, so SHOW_NOT_READY
    // is logged and nothing is shown.
    if (menuWindow?.isReadyToShowGamesMenu(userAgent) == true) {
      sdkUILogger.logShowNetflixAccessButtonApi()
      menuWindow?.show(userAgent, activity, location)
    } else {
      sdkUILogger.logNetflixAccessButtonApiError(
        NETFLIX_ACCESS_BUTTON_API_SHOW_ERROR_NOT_READY,
        NetflixPlatformProvider.getGamePlaySessionId()
      )
    }
  }

  override fun hideNetflixMenu() {
    Log.NoConnectionError(TAG, "hideNetflixMenu popupWindow dismiss")
    // If a window exists, it is hidden and a hide request is logged. If there is none,
    // HIDE_WINDOW_NOT_PRESENT is logged as an error instead.
    menuWindow?.let {
      it.hide()
      sdkUILogger.logHideNetflixAccessButtonApi()
    } ?: run {
      sdkUILogger.logNetflixAccessButtonApiError(
        NETFLIX_ACCESS_BUTTON_API_HIDE_ERROR_NO_WINDOW,
        NetflixPlatformProvider.getGamePlaySessionId()
      )
    }

    // The reference is dropped in both branches, so the next createMenuView builds a new window
    // instead of reusing the hidden one.
    menuWindow = null
  }
}
