/*
 * A login dialog that takes an email address or phone number and a password, checks them locally,
 * asks RecaptchaManager for a result and passes a LoginParams to SdkAuthViewModel.login. The view
 * model is scoped to the hosting activity. Its navigateTo ShowError events come back here as
 * inline field errors plus a SignedInFailedWithErrors log event, and its currentCountryCode
 * updates feed updateCountry. onViewCreated reads every view from binding, so it depends on
 * onCreateView having set binding, which onDestroyView clears. Input that looks like a phone
 * number reveals the country flag picker; the countryCode and selectedCountryId it fills are read
 * when the login request is built.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.NoConnectionError
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.removeContext
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.values
import kotlin.text.Regex

/**
 * LoginDialogFragment to handle both email & password login
 */
class LoginDialogFragment : AppCompatDialogFragment() {
    /**
     * Set to true in onPause and false in onResume; within this class it is only read by the pause
     * log message.
     */
    private var init: Boolean = false
    /**
     * Non-null from onCreateView until onDestroyView; every `!!` read in this class relies on
     * running inside that window.
     */
    private var binding: values? = null

    private var authViewModel: SdkAuthViewModel? = null
    private var formContainer: View? = null
    private var loadingContainer: View? = null
    private var loadingText: TextView? = null
    private var emailEditText: EditText? = null
    private var passwordEditText: EditText? = null
    private var passwordErrorText: TextView? = null
    private var emailErrorText: TextView? = null
    private var emailContainer: View? = null
    private var passwordContainer: View? = null
    private var loginButton: NetflixTextButton? = null
    private var loginHelpButton: NetflixTextButton? = null
    private var loadingView: ProgressBar? = null
    private var showPasswordButton: NetflixTextButton? = null
    private var countryFlagPicker: CountryFlagPicker? = null
    private var recaptchaManager: RecaptchaManager? = null
    private var recaptchaDisclaimer: RecaptchaDisclaimer? = null
    private var showMoreButton: NetflixTextButton? = null
    private var passwordShown = false
    /**
     * Formatted dial code from updateCountry; null until a selected country matches a loaded
     * country entry. It is passed into LoginParams.
     */
    private var countryCode: String? = null
    private var enteredEmail: String? = null
    /**
     * Raw id last given to updateCountry, kept even when no loaded country matches it.
     */
    private var selectedCountryId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = values.AuthFailureError(
            inflater, container)

        // Makes the window background transparent, so only the inflated layout's own backgrounds
        // are drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        activity?.let {
            // The provider is keyed to the activity, so this dialog gets the same SdkAuthViewModel
            // instance that anything else in that activity obtains.
            authViewModel = ViewModelProvider(it, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
            authViewModel?.navigateTo?.observe(this,
                Observer<SdkAuthViewModel.Event> { event ->
                    if (event is SdkAuthViewModel.Event.ShowError) {
                        // A null status falls back to JSONException.ParseError, which matches none
                        // of the three branches below, so only the log event fires.
                        val status: Status = event.status ?: JSONException.ParseError
                        // Used as a statement with no else: any status besides these three shows
                        // no inline error.
                        when (status) {
                            JSONException.setEventSender ->
                                showError(StatusCode.ERROR_UNRECOGNIZED_EMAIL)

                            JSONException.getAllSnapshotsToSend ->
                                showError(StatusCode.ERROR_INCORRECT_PASSWORD)

                            JSONException.`Logger$State` ->
                                showError(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER)
                        }
                        // Logged for every ShowError event, whether or not a branch above matched.
                        Logger.INSTANCE.logEvent(SignedInFailedWithErrors(
                                ErrorDetails(status.JSONException().AuthFailureError().toString(), status.JSONException().name, true, null, null),
                                AuthType.password))
                    }
                })

            // A null phone code is ignored, so the current country stays as it was.
            authViewModel?.currentCountryCode?.observe(this,
                Observer<PhoneCode?> { phoneCode ->
                    phoneCode?.let { updateCountry(it.id) }
                })
        }

        return binding!!.JSONException()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emailEditText = binding!!.JSONException.`Request$ResourceLocationType`
        passwordEditText = binding!!.JSONException.Request
        emailContainer = binding!!.JSONException.NoConnectionError
        passwordContainer = binding!!.JSONException.ServerError
        // Keeps the form at least login_dialog_width wide regardless of its content.
        formContainer = binding!!.JSONException.JSONException().apply {
            minWidth = resources.getDimensionPixelOffset(R.dimen.login_dialog_width)
        }
        loginButton = binding!!.JSONException.NetworkError
        loginHelpButton = binding!!.JSONException.ParseError
        loadingContainer = binding!!.ParseError
        // Looked up by id on the root view rather than through a binding field.
        loadingView = binding!!.JSONException().findViewById<ProgressBar>(R.id.loading_view)
        loadingText = binding!!.AuthFailureError
        showPasswordButton = binding!!.JSONException.VolleyError
        passwordErrorText = binding!!.JSONException.values
        emailErrorText = binding!!.JSONException.JSONException
        recaptchaDisclaimer = binding!!.JSONException.sendPriority
        showMoreButton = binding!!.JSONException.TimeoutError
        countryFlagPicker = binding!!.JSONException.AuthFailureError

        countryFlagPicker?.setOnClickListener {
            showCountrySelector()
        }
        emailEditText?.requestFocus()
        // Each container's isSelected mirrors its field's focus: it is set once here and then
        // again on every focus change.
        emailContainer?.isSelected = emailEditText?.hasFocus() == true
        emailEditText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            emailContainer?.isSelected = hasFocus
        }
        passwordContainer?.isSelected = passwordEditText?.hasFocus() == true
        passwordEditText?.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            passwordContainer?.isSelected = passwordEditText?.hasFocus() == true
        }

        emailEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Show the country picker while the input looks like a phone number
                val input = s?.toString().orEmpty()
                // For example, "555 1234" matches and shows the picker, while "a" or a single "5"
                // hides it again.
                if (isValidPhoneInput(input)) {
                    // Runs switchToPhoneNumberUI only when the picker first appears. Later digits
                    // then do not reset the country to the locale region and overwrite one picked
                    // by hand.
                    if (countryFlagPicker?.visibility != View.VISIBLE) {
                        switchToPhoneNumberUI()
                    }
                } else {
                    switchToEmailUI()
                }
            }

        })

        // Any editor action on the password field goes straight to attemptLogin, without the
        // short-password highlighting that onLoginClicked adds.
        passwordEditText?.setOnEditorActionListener { _, _, _ ->
            attemptLogin()
            true
        }

        passwordEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        showPasswordButton?.setOnClickListener {
            togglePasswordVisibility()
        }

        // This is the same view as loginButton.
        binding!!.JSONException.NetworkError.setOnClickListener {
            onLoginClicked()
        }

        binding!!.JSONException.ParseError.setOnClickListener {
            openLoginHelp()
        }

        binding!!.JSONException.valueOf.setOnClickListener {
            openHelp()
        }

        recaptchaManager = activity?.let { RecaptchaManager(it) }
        recaptchaDisclaimer?.let {
            // The disclaimer appears only when RecaptchaManager reports that it can run a check.
            it.visibility = if (recaptchaManager?.canDoRecaptcha() == true) View.VISIBLE else View.GONE
            // Expanding the disclaimer reveals the full form, just as showMoreButton does.
            it.setOnExpandListener {
                showLoginForm()
            }
        }

        showMoreButton?.setOnClickListener {
            showLoginForm()
        }
    }

    /**
     * A null transformationMethod shows the password as plain text, and a new
     * PasswordTransformationMethod masks it again. After each switch the cursor moves to the end
     * of the text, and the button label flips between show and hide.
     */
    private fun togglePasswordVisibility() {
        if(!passwordShown) {
            passwordEditText?.transformationMethod = null
            passwordEditText?.text?.length?.let { passwordEditText?.setSelection(it) }
            showPasswordButton?.text = getString(R.string.login_password_hide_label)
            passwordShown = true
        } else {
            passwordEditText?.transformationMethod = PasswordTransformationMethod()
            passwordEditText?.text?.length?.let { passwordEditText?.setSelection(it) }
            showPasswordButton?.text = getString(R.string.login_password_show_label)
            passwordShown = false
        }
    }

    override fun onPause() {
        super.onPause()
        init = true
        Log.JSONException(TAG, "Login is paused${init}",)
    }

    override fun onResume() {
        super.onResume()
        init = false
        emailEditText?.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null;
    }

    /**
     * Hides the loading views and shows the form again, for callers outside this class after a
     * login attempt ends.
     */
    fun reset() {
        showProgress(false)
    }

    /**
     * The loading views and the form are shown in turn, never together.
     */
    private fun showProgress(show: Boolean) {
        loadingContainer?.visibility = if (show) View.VISIBLE else View.GONE
        loadingView?.visibility = if (show) View.VISIBLE else View.GONE
        formContainer?.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Validates both fields. On failure it focuses the offending field; otherwise it hides the
     * keyboard, shows progress and sends the login from the reCAPTCHA callback.
     */
    private fun attemptLogin() {
        // Reset errors.
        emailEditText?.error = null
        passwordEditText?.error = null


        // Store values at the time of the login attempt.
        val email: String = emailEditText?.text.toString()
        enteredEmail = email
        val password = passwordEditText?.text.toString()

        var cancel = false
        var focusView: View? = null

        // Check for a valid password, if the user entered one.
        if (removeContext.ParseError(password) || password.length < MIN_PASSWORD_CHARS) {
            passwordErrorText?.text = getString(R.string.label_password_inline_error)
            focusView = passwordEditText
            cancel = true
        }

         // Check for a valid email address.
        if (removeContext.ParseError(email)) {
            emailErrorText?.text = getString(R.string.invalid_email)
            focusView = emailEditText
            cancel = true
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            Log.NoConnectionError(TAG, "There was an error - skipping login and showing error msg")
            focusView?.requestFocus()
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            loadingText?.setText(R.string.login_progress_signing_in)
            passwordEditText?.let {
                val inputMethodManager = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is dismissed before the form is swapped for the progress views.
                inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
            }
            showProgress(true)
            Log.NoConnectionError(TAG, "can we do recaptcha:"+recaptchaManager?.canDoRecaptcha())
            recaptchaManager?.getRecaptcha(object : RecaptchaManager.RecaptchaResponseCallback {
                override fun onRecaptchaResponse(result: RecaptchaManager.RecaptchaResponse) {
                    // Email and password are the values captured when the attempt began.
                    // countryCode and selectedCountryId, however, are read from the fields when
                    // the callback runs. The reCAPTCHA response time, token and error are passed
                    // through as received.
                    authViewModel?.login(LoginParams(email, password, countryCode, selectedCountryId, false, result.responseTime, result.token, result.error, NoConnectionError.SIZE_320))
                }
            })
        }
    }

    /**
     * Each handled code shows that field's error text and applies the error background. It also
     * installs a LoginErrorAccessibilityDelegate, so accessibility services read the error with
     * the field label as hint, and focuses the field. The phone-not-found and NGP phone codes
     * produce the same result.
     */
    private fun showError(code: StatusCode) {

            when (code) {
                StatusCode.ERROR_UNRECOGNIZED_EMAIL, StatusCode.ERROR_UNRECOGNIZED_CONSUMPTION, StatusCode.ERROR_UNRECOGNIZED_REDIRECT -> {
                    emailErrorText?.visibility = View.VISIBLE
                    emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                    emailErrorText?.setText(R.string.error_account_not_found_email_inline)
                    emailEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(resources.getString(R.string.error_account_not_found_email_inline), resources.getString(R.string.login_email_or_phone_label)))
                    emailEditText?.requestFocus()
                }

                StatusCode.ERROR_UNRECOGNIZED_PHONE -> {
                    emailErrorText?.visibility = View.VISIBLE
                    emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                    emailErrorText?.setText(R.string.error_account_not_found_phone_inline)
                    emailEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(resources.getString(R.string.error_account_not_found_phone_inline), resources.getString(R.string.login_email_or_phone_label)))
                    emailEditText?.requestFocus()
                }

                StatusCode.ERROR_INCORRECT_PASSWORD, StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET -> {
                    passwordErrorText?.visibility = View.VISIBLE
                    passwordContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                    passwordErrorText?.setText(R.string.error_incorrect_password_inline)
                    passwordEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(resources.getString(R.string.error_incorrect_password_inline), resources.getString(R.string.login_password_label)))
                    passwordEditText?.requestFocus()
                }

                StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER -> {
                    emailErrorText?.visibility = View.VISIBLE
                    emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                    emailErrorText?.setText(R.string.error_account_not_found_phone_inline)
                    emailEditText?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(resources.getString(R.string.error_account_not_found_phone_inline), resources.getString(R.string.login_email_or_phone_label)))
                    emailEditText?.requestFocus()
                }

                else -> Log.JSONException(TAG, "Unhanlded Status code: ${code.name}")
            }
        }

    /**
     * The tag lookup keeps a second selector from opening while one is already in the fragment
     * manager. The preselected code is the view model's current country id, falling back to the
     * app locale's JSONException() value.
     */
    private fun showCountrySelector() {
        activity?.let { real ->
            if (real.supportFragmentManager.findFragmentByTag(
                    "CountrySelectorTakeoverDialogFragment"
                ) == null
            ) {
                val code: String? = authViewModel?.currentCountryCode?.value?.id
                    ?: authViewModel?.getCurrentAppLocale(real)?.JSONException()

                CountrySelectorTakeoverDialogFragment.newInstance(
                    code
                ).show(real.supportFragmentManager,
                    "CountrySelectorTakeoverDialogFragment"
                )
            }
        }
    }

    /**
     * Reveals both inputs and both buttons and hides showMoreButton; it is reached from
     * showMoreButton and from expanding the reCAPTCHA disclaimer.
     */
    private fun showLoginForm() {
        emailContainer?.visibility = View.VISIBLE
        passwordContainer?.visibility = View.VISIBLE
        loginButton?.visibility = View.VISIBLE
        loginHelpButton?.visibility = View.VISIBLE
        showMoreButton?.visibility = View.GONE

        recaptchaDisclaimer?.setupClickableLearnMore()
    }

    /**
     * A password under MIN_PASSWORD_CHARS is highlighted here first. attemptLogin then always runs
     * and repeats the validation, which sets the error text and blocks the request.
     */
    private fun onLoginClicked() {
        if (passwordEditText?.text.toString().length < MIN_PASSWORD_CHARS) {
            passwordErrorText?.visibility = View.VISIBLE
            passwordContainer?.setBackgroundResource(R.drawable.login_input_error_background)
            passwordContainer?.requestFocus()
            passwordEditText?.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.text = getString(R.string.label_password_inline_error)
                    info.hintText = getString(R.string.login_password_label)
                }
            })
        }
        attemptLogin()
    }

    /**
     * The help page opens only if some activity resolves the VIEW intent; otherwise the click does
     * nothing.
     */
    private fun openLoginHelp() {
        val loginHelpIntent = Intent(Intent.ACTION_VIEW, LOGIN_HELP_URL)
        val context: Context? = activity
        if (context != null && loginHelpIntent.resolveActivity(context.packageManager) != null) {
            startActivity(loginHelpIntent)
        }
    }

    /**
     * Works like openLoginHelp but uses HELP_URL.
     */
    private fun openHelp() {
        val helpIntent = Intent(Intent.ACTION_VIEW, HELP_URL)
        val context: Context? = activity
        if (context != null && helpIntent.resolveActivity(context.packageManager) != null) {
            startActivity(helpIntent)
        }
    }

    /**
     * Finds the loaded country whose NoConnectionError() equals countryName. From it, countryCode
     * is built as a PhoneCode of that value, NetworkError() or "", and ParseError()?.ParseError()
     * or "", and then formatted. The flag is updated with countryName even when nothing matched.
     */
    private fun updateCountry(countryName: String?) {
        selectedCountryId = countryName
        // Country ids are matched ignoring case. The whole chain yields null when no entry
        // matches or when the country list is not loaded.
        val countryCodes = authViewModel?.countries?.value?.firstOrNull { countryName.equals(it.NoConnectionError(), true) }
        countryCode = countryCodes?.let {
            it.NoConnectionError()?.let { code ->
                PhoneCode(code, it.NetworkError() ?: "", it.ParseError()?.ParseError() ?: "").getFormattedCountryCode()
            }
        }
        countryFlagPicker?.updateFlag(countryName)
    }

    // Digits, spaces and the usual phone punctuation, at least two characters
    private fun isValidPhoneInput(input: String): Boolean {
        // For example, "+1 (555) 010" passes, "5" fails the length check and "12a" fails the
        // pattern.
        return Regex("^[\\d+().\\- ]+$").matches(input) && input.length > 1
    }

    private fun switchToPhoneNumberUI() {
        // When the view model has no locale region, the country is left as it was, but the picker
        // is still shown.
        context?.let { ctx ->
            authViewModel?.getCurrentAppLocale(ctx)?.JSONException()?.let { region ->
                updateCountry(region)
            }
        }
        countryFlagPicker?.visibility = View.VISIBLE
    }

    private fun switchToEmailUI() {
        countryFlagPicker?.visibility = View.GONE
    }

    /**
     * Replaces the text and hint that accessibility services receive for the field, so they read
     * the error message with the field label as hint.
     */
    class LoginErrorAccessibilityDelegate(private val errorText: String, private val hintText: String) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            info.text = errorText
            info.hintText = hintText
        }
    }

    companion object {
        /**
         * Used by both the onLoginClicked highlight check and the attemptLogin validation.
         */
        const val MIN_PASSWORD_CHARS = 4
        /**
         * Opened by openLoginHelp; unlike HELP_URL, it is visible outside the class.
         */
        val LOGIN_HELP_URL: Uri = Uri.parse("http://www.streamco.example/loginhelp?appsource=android")
        private val HELP_URL: Uri = Uri.parse("http://www.streamco.example/help?appsource=android")
        val TAG: String =  "LoginFragment_TAG"
    }

}
