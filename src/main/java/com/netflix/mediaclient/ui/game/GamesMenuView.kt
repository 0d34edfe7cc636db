/*
 * Shows the current profile's avatar and a welcome header in a panel that slides down from above
 * and back up. Setting userAgent records the profile guid and fills the avatar and text. expand
 * slides the panel in and can show the header for a few seconds. collapse slides it out, sets it
 * GONE and then runs the caller's callback. Each time the window becomes visible, the view removes
 * itself if the user is logged out, or refreshes and re-expands if the profile changed.
 */
package com.netflix.mediaclient.ui.game

import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.Request.ResourceLocationType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.l10n.ParseError
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.JSONException

class GamesMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var userAgent: UserAgent? = null
        set(value) {
            // The guid is stored only when logged in, but the view is filled whenever a current
            // profile exists.
            field = value
            value?.apply {
                if (isUserLoggedIn) {
                    profileGuid = currentProfileGuid
                }
                currentProfile?.let {
                    updateView(it)
                }
            }
        }

    var avatar: ImageView
    private var gamesMenuLayout: View
    private var messageHeader: TextView
    /**
     * Guid of the profile now displayed; onWindowVisibilityChanged compares it with the agent's to
     * detect a switch.
     */
    private var profileGuid: String? = null

    /**
     * Start offset for expand, 100dp above the rest position in system pixels, truncated; at
     * density 3 this is -300f.
     */
    private val hiddenTranslationY =
        -TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, Resources.getSystem().displayMetrics)
            .toInt()
            .toFloat()

    init {
        val view = JSONException.NetworkError(LayoutInflater.from(context))
        id = R.id.netflix_menu_view

        avatar = view.AuthFailureError
        avatar.clipToOutline = true
        gamesMenuLayout = view.ParseError
        messageHeader = view.NoConnectionError
        // 5dp of elevation in pixels, e.g. 15f at density 3.
        translationZ =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
                .toFloat()
        // Stays hidden until expand is called.
        visibility = View.GONE

        addView(view.NoConnectionError())
    }

    fun expand(showWelcomeMessage: Boolean = false, animate: Boolean = true) {
        // The slide ends at whatever translationY was at call time, not at a fixed zero.
        val currentY = translationY
        translationY = hiddenTranslationY
        visibility = View.VISIBLE
        avatar.visibility = View.VISIBLE
        if (showWelcomeMessage) {
            messageHeader.visibility = View.VISIBLE
            // The header hides 3000 ms later even if the panel is collapsed first.
            postDelayed({ hideMessageHeader() }, ANIMATE_COLLAPSE_TIME_MS)
        } else {
            messageHeader.visibility = View.GONE
        }
        // Cancelling drops a pending collapse's end action, so its GONE and callback never run.
        animate().cancel()
        animate().translationY(currentY).setInterpolator(
            OvershootInterpolator(
                INTERPOLATOR_ANIMATION_TENSION
            )
        ).setDuration(if (animate) 300L else 0).start()
    }

    fun collapse(onAnimationEnd: () -> Unit) {
        animate().cancel()
        // Moves up by the view's own height; with a height of 0 it does not move.
        animate().translationY((-1.0f) * this.height).setInterpolator(
            AnticipateInterpolator(INTERPOLATOR_ANIMATION_TENSION)
        ).setDuration(300L).withEndAction { onCollapsed(onAnimationEnd) }.start()
    }

    private fun onCollapsed(onAnimationEnd: () -> Unit) {
        visibility = View.GONE
        onAnimationEnd()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        Log.NetworkError(TAG, "onWindowVisibilityChanged: $visibility ${visibility == VISIBLE}")
        if (visibility == VISIBLE) {
            userAgent?.apply {
                if (!isUserLoggedIn) {
                    (parent as? ViewGroup)?.removeView(this@GamesMenuView)
                    return@onWindowVisibilityChanged
                }
                // If currentProfile is null the guid is left unchanged, so the check repeats on
                // the next visibility change.
                if (currentProfileGuid != profileGuid) {
                    currentProfile?.let {
                        profileGuid = currentProfileGuid
                        updateView(it)
                        expand(showWelcomeMessage = true)
                    }
                }
            }
        }
    }

    private fun updateView(profile: UserProfile) {
        try {
            // When this check on the context is true, nothing is loaded and the old avatar and
            // text stay.
            if (ResourceLocationType.AuthFailureError(context)) {
                Log.JSONException(
                    TAG,
                    "updateView: activity finishing or destroyed"
                )
                return
            }

            context?.apply {
                Glide.with(this)
                    .load(profile.avatarUrl)
                    .into(avatar)

                val fullHandle = profile.fullHandle
                // A null or blank handle falls back to the profile name.
                val name = if (fullHandle.isNullOrBlank()) {
                    profile.profileName
                } else {
                    profile.fullHandle
                }
                messageHeader.text = Html.fromHtml(
                    with(ParseError.NetworkError(this).resources) {
                        getString(R.string.welcome_header, name)
                    },
                    Html.FROM_HTML_MODE_LEGACY
                )
                // Screen readers announce the same welcome text shown in the header.
                gamesMenuLayout.contentDescription = messageHeader.text
            }
        } catch (e: Exception) {
            Log.AuthFailureError(TAG, "updateView: $e")
        }
    }

    private fun hideMessageHeader() {
        messageHeader.visibility = GONE
    }

    companion object {
        const val TAG = "GamesMenuView"
        /**
         * Delay before the welcome header hides, used by expand.
         */
        const val ANIMATE_COLLAPSE_TIME_MS = 3000L
        const val INTERPOLATOR_ANIMATION_TENSION = 2.0f
    }
}
