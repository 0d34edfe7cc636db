/*
 * Passes the typed PIN to the fragment for processing when the keyboard's Done action fires and
 * the fragment accepts the PIN's length.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(private val fragment: ProfilePinDialogFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // A null view or null text returns false, which leaves the event unconsumed.
        val pin = v?.text?.toString() ?: return false
        return if (actionId == EditorInfo.IME_ACTION_DONE && fragment.longEnoughToManuallySubmit(pin.length)) {
            fragment.processUserInputPin(pin)
            true
        } else {
            false
        }
    }

}
