/*
 * A dialog that asks for a profile PIN and hands it to an activity-scoped ProfilePinViewModel.
 * onCreateView binds the views by hand, reads the profile id from the fragment arguments, attaches
 * the input listeners and focuses the PIN field. Pressing Done with at least four characters calls
 * the view model's selectProfile. handlePinError and showProgress are public, so other code can
 * switch the dialog between its waiting, error and input states. Dismissing the dialog hides the
 * keyboard and cancels the pending selection in the view model.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.PinDialogBinding
import reporting.AnalyticsLogger
import reporting.ErrorReporter

/**
 * Build instances through newInstance so the arguments carry a profile id; without one, profileId
 * stays null and a submitted PIN is silently dropped.
 */
class ProfilePinDialogFragment : AppCompatDialogFragment() {

    /**
     * Set once every required child view is found, and cleared again in onDestroyView.
     */
    private var binding: PinDialogBinding? = null

    private var profileId: String? = null
    private var viewModel: ProfilePinViewModel? = null

    private var pinInput: EditText? = null
    private var progressBar: ProgressBar? = null
    private var errorIcon: ImageView? = null
    private var messageText: NetflixTextView? = null

    private var progressShown = false
    private val errorReporter = ErrorReporter(AnalyticsLogger())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.pin_dialog, container, false)
        // Id of the view being looked up; reported if it is missing from the layout
        var missingId = R.id.dialog_pin_progress_spinner
        // Each nested lookup first sets missingId to the id it searches for, so when a lookup
        // fails the code after the nest reports the first view that is absent.
        val progressSpinner = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
        if (progressSpinner != null) {
            missingId = R.id.pin_forgot
            val forgot = ViewBindings.findChildViewById<NetflixTextView>(view, missingId)
            if (forgot != null) {
                missingId = R.id.pin_ic_input_error
                val inputError = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (inputError != null) {
                    missingId = R.id.pin_input
                    val input = ViewBindings.findChildViewById<EditText>(view, missingId)
                    if (input != null) {
                        missingId = R.id.pin_message
                        val message = ViewBindings.findChildViewById<NetflixTextView>(view, missingId)
                        if (message != null) {
                            // The inflated root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            binding = PinDialogBinding(
                                view as ConstraintLayout,
                                progressSpinner,
                                forgot,
                                inputError,
                                input,
                                message
                            )

                            profileId = arguments?.getString(ProfilePinRepository.decodeString(""))
                            activity?.let {
                                // Scoping to the activity shares one view model with the host;
                                // when no activity is attached, viewModel stays null and every
                                // call through it is skipped.
                                viewModel = ViewModelProvider(it, ProfilePinViewModelFactory()).get(ProfilePinViewModel::class.java)
                            }

                            pinInput = binding!!.pinInput
                            progressBar = binding!!.progressBar
                            errorIcon = binding!!.inputError
                            messageText = binding!!.message
                            binding!!.forgot.setOnClickListener(::openExternalLink)

                            initEditTextListeners()

                            focusPinInput()

                            return binding!!.root
                        }
                    }
                }
            }
        }
        // A missing view ends creation with a NullPointerException whose message ends with the
        // resource name of that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(ProfilePinRepository.decodeString("") + resourceName)
    }

    private fun openExternalLink(view: View) {
        // Kotlin string concatenation turns a null profileId into the text "null" in the URI.
        val uri = Uri.parse(uriPrefix + profileId)
        val intent = Intent(ProfilePinRepository.decodeString(""), uri)
        val context: Context? = activity
        // The intent is started only if some activity can handle it, which avoids
        // ActivityNotFoundException.
        if (context?.let { intent.resolveActivity(it.packageManager) } != null) {
            startActivity(intent)
        }
    }

    private fun initEditTextListeners() {
        pinInput?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning false leaves the editor action to the default handling.
                val pin = v?.text?.toString() ?: return false
                // Only Done with a long enough PIN submits; for example, "123" plus Done returns
                // false and sends nothing, while "1234" is submitted and the event is consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE && longEnoughToManuallySubmit(pin.length)) {
                    processUserInputPin(pin)
                    return true
                }
                return false
            }
        })

        pinInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any edit hides the error icon, so the icon that handlePinError shows disappears
                // as soon as the user types.
                showErrorIcon(false)
            }
        })
    }

    internal fun processUserInputPin(pin: String) {
        profileId?.let {
            viewModel?.selectProfile(it, pin)
        }
    }

    private fun showErrorIcon(show: Boolean) {
        errorIcon?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The threshold is inclusive: lengths 0 to 3 fail and lengths of 4 or more pass.
     */
    internal fun longEnoughToManuallySubmit(length: Int): Boolean = length >= 4

    private fun focusPinInput() {
        pinInput?.run {
            // If the field already has focus, the keyboard is requested at once; otherwise a focus
            // listener is installed before focus is requested.
            if (isFocused) {
                activity?.let {
                    it.getSystemService(ProfilePinRepository.decodeString("")) as? InputMethodManager
                }?.showSoftInput(this, 1)
            } else {
                setOnFocusChangeListener { _, hasFocus ->
                    postDelayed({
                        if (hasFocus) {
                            activity?.let {
                                it.getSystemService(ProfilePinRepository.decodeString("")) as? InputMethodManager
                            }?.showSoftInput(this, 1)
                        }
                    }, 100L)
                }
                requestFocus()
            }
        }
    }

    fun handlePinError(status: Status) {
        // Clearing the text fires afterTextChanged, which hides the icon, so the icon must be made
        // visible after the clear or it would end up hidden.
        pinInput?.text?.clear()
        pinInput?.isEnabled = true
        messageText?.setText(R.string.label_pin_error)
        errorIcon?.visibility = android.view.View.VISIBLE
        // This brings the input back and removes the spinner before focus and the keyboard are
        // requested again.
        showProgress(false)
        focusPinInput()
        // A status with no message is reported with an empty string.
        errorReporter.report(
            ErrorType.identity,
            status.message ?: "",
            status,
            true
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        pinInput?.run {
            activity?.let {
                it.getSystemService(ProfilePinRepository.decodeString("")) as? InputMethodManager
            }?.hideSoftInputFromWindow(windowToken, 1)
        }
        // The view model is told to cancel before the base class finishes dismissing.
        viewModel?.cancelPinSelection()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows the progress spinner
     */
    fun showProgress(showProgress: Boolean) {
        progressShown = showProgress
        progressBar?.visibility = if (showProgress) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the input's space in the layout while the spinner
        // shows.
        pinInput?.visibility = if (showProgress) View.INVISIBLE else View.VISIBLE
    }

    companion object {

        const val TAG = ""

        /**
         * This is computed once, when the companion object is first initialised.
         */
        private val uriPrefix = ProfilePinRepository.decodeString("")

        /**
         * Creates a new [ProfilePinDialogFragment] that prompts for a PIN
         */
        fun newInstance(profileId: String): ProfilePinDialogFragment =
            ProfilePinDialogFragment().apply {
                arguments = Bundle().apply {
                    // The key expression is the same one onCreateView uses to read the profile id
                    // back.
                    putString(ProfilePinRepository.decodeString(""), profileId)
                }
            }
    }
}
