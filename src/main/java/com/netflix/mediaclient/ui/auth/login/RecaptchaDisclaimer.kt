/*
 * A disclosure view that starts as a single button whose label joins the not-a-bot and learn-more
 * strings, and on tap swaps that button for the full reCAPTCHA disclosure text and calls
 * onExpandListener. The init block wires the tap before any caller can set the listener, so the
 * listener is read when the tap happens rather than at setup.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.netflix.mediaclient.b.NoConnectionError
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.removeContext
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.eventAdded

class RecaptchaDisclaimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private var binding = eventAdded.NoConnectionError(
        LayoutInflater.from(context), this
    )
    private val notBotButton: NetflixTextButton
        get() = binding.NoConnectionError
    private val infoView: NetflixTextView
        get() = binding.AuthFailureError
    var onExpandListener: (() -> Unit)? = null

    /** Sets [onExpandListener], as the login screen calls it. */
    @JvmName("setOnExpandListenerFun")
    fun setOnExpandListener(listener: () -> Unit) {
        onExpandListener = listener
    }

    init {
        orientation = VERTICAL
        // Edit mode skips the text setup and click wiring, so a layout preview shows the inflated
        // views without them.
        if (!isInEditMode) {
            setupClickableLearnMore()
            NoConnectionError.NoConnectionError(
                infoView,
                removeContext.JSONException(context.getString(R.string.tou_recaptcha_disclosure_v2)) as Spannable
            )
            // LinkMovementMethod lets links inside the spannable disclosure text respond to taps;
            // without it they would render but do nothing.
            infoView.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }

    fun setupClickableLearnMore() {
        val notBot = context.getString(R.string.tou_recaptcha_notbot_v2)
        val learnMore = context.getString(R.string.tou_recaptcha_learnmore)
        notBotButton.setText(removeContext.JSONException("$notBot $learnMore"))
        infoView.setVisibility(GONE)
        notBotButton.setVisibility(VISIBLE)
        notBotButton.setOnClickListener {
            infoView.setVisibility(VISIBLE)
            notBotButton.setVisibility(GONE)
            onExpandListener?.invoke()
            // Clearing the listener makes the expansion one-shot until setupClickableLearnMore is
            // called again, which hides the text, shows the button and re-arms it.
            notBotButton.setOnClickListener(null)
        }
    }
}
