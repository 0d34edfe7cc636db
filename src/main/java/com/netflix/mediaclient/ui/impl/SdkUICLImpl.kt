/*
 * Turns Netflix access button actions into analytics events sent through Logger.logEvent. Show and
 * hide requests become a NetflixAccessButtonRequest tagged with the game play session id, read at
 * call time. Presentation becomes a Presented event for the button's app view, and API failures
 * become an ErrorOccurred event.
 */
package com.netflix.mediaclient.ui.impl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.NetflixAccessButtonRequest
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.service.NetflixPlatformProvider

object SdkUICLImpl : SdkUICL {
  override fun logShowNetflixAccessButtonApi() {
    Logger.logEvent(
      NetflixAccessButtonRequest(
        CommandValue.ShowCommand,
        NetflixPlatformProvider.getGamePlaySessionId()
      )
    )
  }

  override fun logNetflixAccessButtonPresented() {
    Logger.logEvent(
      Presented(
        AppView.gameNetflixAccessButton, false, null
      )
    )
  }

  /**
   * The session id comes from the caller rather than NetflixPlatformProvider, so it may be null
   * and is passed through as given.
   */
  override fun logNetflixAccessButtonApiError(message: String, gamePlaySessionId: String?) {
    Logger.logEvent(
      ErrorOccurred(
        ErrorType.netflixAccessButtonApi,
        ErrorDetails(message, null, false, null, null),
        gamePlaySessionId
      )
    )
  }

  override fun logHideNetflixAccessButtonApi() {
    Logger.logEvent(
      NetflixAccessButtonRequest(
        CommandValue.HideCommand,
        NetflixPlatformProvider.getGamePlaySessionId()
      )
    )
  }
}
