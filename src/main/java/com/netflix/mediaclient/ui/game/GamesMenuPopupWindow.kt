/*
 * Shows the games menu as a popup that is built only for a logged-in user and hidden with a
 * slide-up animation. A caller passes the user agent to show, which stores it for
 * updateContentView to use when building a GamesMenuView. The welcome flag lives in a shared
 * companion property, so it is shown once per reset across all popups.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.content.Context
import android.view.View
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.mediaclient.ui.menu.MenuActivity

/*
 * this class is used to show a very simple GamesMenuView as a Popup Window
 */
class GamesMenuPopupWindow(
    context: Context,
    val onShowPopupDialog: () -> Unit
) : NetflixPopupWindow(context) {
    /**
     * Set by show before the inherited show runs, so updateContentView reads the agent for this
     * call.
     */
    private var userAgent: UserAgent? = null

    fun show(userAgent: UserAgent?, activity: Activity, location: Int) {
        this.userAgent = userAgent
        show(activity, location)
    }

    fun isReadyToShowGamesMenu(userAgent: UserAgent?): Boolean {
        return userAgent?.isUserLoggedIn == true
    }

    /**
     * With a null or logged-out agent no view is built and the existing contentView is kept.
     */
    override fun updateContentView(context: Context) {
        userAgent?.let {
            if (it.isUserLoggedIn) {
                GamesMenuView(context).apply {
                    userAgent = it
                    setOnClickListener { view ->
                        MenuActivity.startMenuSettingsActivity(view.context)
                    }
                    // Animates only when the popup is not already on screen; a rebuild while
                    // visible uses a zero-length animation.
                    expand(showWelcomeMessage, animate = !isShowing)
                    // the welcome message is only shown the first time after a reset
                    post { showWelcomeMessage = false }
                    contentView = this
                }
            }
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Runs the callback only when a content view exists, for example not on a first show while
        // logged out.
        if(contentView != null) {
            onShowPopupDialog()
        }
    }

    /**
     * A GamesMenuView hides only after its collapse animation ends; any other content hides at
     * once.
     */
    override fun hide() {
        val view = contentView as? GamesMenuView
        view?.collapse {
            super.hide()
        } ?: super.hide()
    }

    companion object {
        /**
         * Delegates to GamesMenuWelcome, so every instance reads and clears the same flag.
         */
        private var showWelcomeMessage by GamesMenuWelcome::showWelcomeMessage

        fun reset() = GamesMenuWelcome.reset()
    }
}
