/*
 * Runs the screen where a user creates or edits a public handle. Each keystroke is checked locally
 * for length and allowed characters, and a well-formed new handle is sent to the view model for an
 * availability check. The save button submits the handle and finishes the activity with RESULT_OK
 * on success. onCreateView binds the views, gets an activity-scoped view model and subscribes to
 * its LiveData streams, so most screen changes arrive as observer callbacks rather than return
 * values. The flags isCreatingHandle, isFirstLoad and needsRevalidation carry state between those
 * callbacks, and three state methods set the helper text, border, loading view and button
 * enablement together.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.unit.dp
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.ui.widget.tooltip.HawkinsTooltip
import com.netflix.mediaclient.ui.widget.tooltip.showTooltip
import com.netflix.mediaclient.util.ConnectivityChecker
import com.netflix.mediaclient.util.MessageChecks
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.IdentityFragmentBinding
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import g6.RequestStatus
import k6.RenderCompletionHandler
import app.activity.ErrorCodes
import reporting.AnalyticsLogger
import reporting.ErrorReporter
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IdentityFragment : NetflixFragment() {
    /**
     * Assigned in onCreateView; any method that reads it before then throws because it is
     * lateinit.
     */
    private lateinit var binding: IdentityFragmentBinding
    private lateinit var viewModel: IdentityViewModel
    /**
     * Set when a text change is skipped for negative counts; onNetworkChange revalidates only
     * while this is true, and every validateHandleInput run clears it.
     */
    private var needsRevalidation: Boolean = false
    /**
     * True when the profile had no handle on first load; it picks the create or edit path for
     * setHandle, suggestHandle and the learn-more analytics event.
     */
    private var isCreatingHandle: Boolean = false
    /**
     * True only when there is no saved state, so the field is prefilled from the profile once and
     * restored text is not overwritten.
     */
    private var isFirstLoad: Boolean = true
    private lateinit var overlayManager: ComposeViewOverlayManager
    private var profile: UserProfile? = null
    /**
     * Delayed coroutine that reveals the loading view; it is cancelled when a result arrives or a
     * new check starts, so the spinner only appears for slow checks.
     */
    private var handleCheckJob: Job? = null
    /**
     * How long an availability check may run before the loading view is shown.
     */
    private val delay = 1.seconds
    private val analytics = AnalyticsLogger()
    private val errorReporter = ErrorReporter(analytics)


    /**
     * Validates the handle text and updates the state of the input view.
     */
    private fun validateHandleInput(text: String) {
        // Update character count
        val handle = text
        // The counter is also refreshed in afterTextChanged; this call keeps it current when
        // validation runs from onNetworkChange without a text change.
        binding.handleTextCounter.text = getString(R.string.handle_character_counter, handle.length.toString())
        // Cancelling pending suggestion and availability requests first keeps a late reply for
        // older text from overwriting the state chosen for the current text.
        viewModel.cancelSuggestHandleJob()
        viewModel.cancelHandleAvailabilityCheck()

        // Length checks before the regex check
        when (handle.length) {

            // Empty state has no error or assistive text like suggestion text
            0 -> {
                viewModel.cancelHandleAvailabilityCheck()
                showDefaultState()
            }

            // Smaller than minimum character count
            in 1 until viewModel.minLength -> {
                // Local failures are wrapped in a start/end CL session with a ValidationError
                // result carrying code "-200", so they are logged like server validation results.
                viewModel.startValidateInputCLSession()
                val result = CheckHandleAvailabilityRequest.Result(
                    RequestStatus.ValidationError,
                    viewModel.createAlertFieldsWithErrorCodeForCL(
                        "-200"
                    ),
                )
                showAvailabilityResult(
                    result,
                    IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT
                )
                viewModel.endValidateInputCLSession(result)
            }

            // Max character count exceeded
            in (viewModel.maxLength + 1)..Int.MAX_VALUE -> {
                val result = CheckHandleAvailabilityRequest.Result(
                    RequestStatus.ValidationError,
                    viewModel.createAlertFieldsWithErrorCodeForCL(
                        "-200"
                    ),
                )
                viewModel.startValidateInputCLSession()
                showAvailabilityResult(
                    result = result,
                    error = IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED
                )
                viewModel.endValidateInputCLSession(result)
            }

            else -> {
                // Match against regex for well formed handle
                if (viewModel.regex.matches(handle)) {
                    // When a Regex match is made for the handle, check it against the current user profile
                    if (profile?.fullHandle?.equals(handle, true) == true) {
                        showAvailableState()
                    } else {
                        // The previous spinner job is cancelled before a new one starts, so only
                        // the latest check can show the loading view.
                        handleCheckJob?.cancel()
                        showDefaultState()
                        // Launched in the view lifecycle scope, so the job is cancelled when the
                        // view is destroyed.
                        handleCheckJob = viewLifecycleOwner.lifecycleScope.launch {
                            // Show the loading view if the check takes longer than the delay
                            delay(delay)
                            binding.loadingView?.visibility = View.VISIBLE
                        }
                        // The answer arrives later as a HandleAvailabilityResult event on
                        // uiEvents, handled in onCreateView.
                        viewModel.checkHandleAvailability(handle)
                    }
                } else { // Characters not in the allowed list
                    val result = CheckHandleAvailabilityRequest.Result(
                        RequestStatus.ValidationError,
                        viewModel.createAlertFieldsWithErrorCodeForCL(
                            "-200"
                        ),
                    )
                    viewModel.startValidateInputCLSession()
                    showAvailabilityResult(
                        result,
                        IdentityViewModel.HandleCheckError.INVALID_CHAR
                    )
                    viewModel.endValidateInputCLSession(result)
                }
            }
        }
        // Reached after every branch, so any completed validation clears the pending revalidation.
        needsRevalidation = false
    }

    /**
     * Shows a failed or neutral availability outcome. A message in the result's alert fields wins
     * over the local text chosen by error kind. HIDE_ERROR gives empty fallback text and
     * re-enables the button without the error border. Every other kind sets the error border and
     * color and disables the button. In every case the loading view is hidden.
     */
    private fun showAvailabilityResult(result: CheckHandleAvailabilityRequest.Result, error: IdentityViewModel.HandleCheckError) {
        val errorText = result.alertFields?.message?.localizedText()?.text ?: when (error) {
                IdentityViewModel.HandleCheckError.HIDE_ERROR-> ""
                // The too-long and too-short messages take the limit as a format argument, so the
                // text always matches the view model's current bounds.
                IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED -> getString(R.string.handle_error_dialog_message_long, viewModel.maxLength)
                IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT -> getString(R.string.handle_error_dialog_message_short, viewModel.minLength)
                IdentityViewModel.HandleCheckError.INVALID_CHAR -> getString(R.string.handle_error_invalid_character)
                else -> getString(R.string.handle_error_not_available)
            }
        showHelperText(
            errorText,
            true
        )
        if(error != IdentityViewModel.HandleCheckError.HIDE_ERROR) {
            binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_error_background)
            binding.handleHelperText.setTextColor(resources.getColor(R.color.handle_input_text_border_error, null))
            binding.handleCreationButton.isEnabled = false
        } else {
            binding.handleCreationButton.isEnabled = true
        }

        binding.loadingView?.visibility = View.GONE

    }

    /**
     * Adjusts the padding of the input view when its focus changes.
     */
    private fun setupFocusListener() {
        // Padding is recomputed on every focus change, from whether the field is currently empty.
        binding.handleInputField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->

            if (hasFocus) {
                applyInputPadding(binding.handleInputField.text?.isEmpty() == true, true)
            } else {
                applyInputPadding(binding.handleInputField.text?.isEmpty() == true, false)
            }
        }
    }

    /**
     * Called when the handle is available for use.
     */
    private fun showAvailableState() {
        showHelperText(getString(R.string.handle_available_text), false)
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_available_background)
        binding.handleHelperText.setTextColor(resources.getColor(R.color.handle_input_text_border_available, null))
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = true
    }

    /**
     * Called when the input is empty or while an availability check is pending.
     */
    private fun showDefaultState() {
        showHelperText("", false)
        binding.handleHelperText.setTextColor(resources.getColor(R.color.primary_text_color, null))
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_text_background)
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = false
    }

    /**
     * Undoes the loading state set by the save click (disabled button, spinner, label hidden with
     * textScaleX 0) and then reacts to the result; a null result only restores the button.
     */
    private fun handleSetHandleResult(result: SetHandleRequest.Result?) {
        binding.handleCreationButton.isEnabled = true
        binding.loadingIndicator.visibility = View.GONE
        binding.handleCreationButton.textScaleX = 1f
        if (result != null) {
            // Dispatch uses the declaration order of RequestStatus, so reordering that enum
            // changes which branch runs. Per the comments here, 0 is Ok and 2 is NetworkError.
            when (result.status.ordinal) {
                // Ok
                0 -> {
                    // Report success to the caller
                    val intent = Intent()
                    // An empty intent is returned, so the caller only learns of success through
                    // the result code.
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }

                // NetworkError
                2 -> {
                    // This branch also runs when the save click finds no connection and builds a
                    // NetworkError result itself.
                    showErrorDialog(
                        title = getString(R.string.error_no_network_title),
                        message = getString(R.string.error_no_network_message)
                    )
                    errorReporter.report(
                        ErrorType.network,
                        decodeString(""),
                        ErrorCodes.noNetwork,
                        true,
                    )
                }

                // Statuses 6 and 7 share the generic login-failure dialog and are reported with
                // the loginFailure error code.
                6, 7 -> {
                    showErrorDialog(
                        title = getString(R.string.error_login_failure_unknown_title),
                        message = getString(R.string.error_login_failure_unknown_message)
                    )
                    errorReporter.report(
                        ErrorType.network,
                        decodeString(""),
                        ErrorCodes.loginFailure,
                        true,
                    )
                }

                else -> {
                    // Any other status shows the server's alert dialog and logs an ErrorOccurred
                    // event with the alert code, or "-1" when the alert has no code.
                    showAlertDialog(result.alertFields)
                    val errorCode = result.alertFields?.code ?: "-1"
                    val errorOccurred = ErrorOccurred(
                        null,
                        ErrorType.network,
                        ErrorDetails(errorCode, errorCode, true, null, arrayOf(decodeString(""))),
                        NetflixPlatformProvider.getGamePlaySessionId()
                    )
                    Logger.logEvent(errorOccurred)
                }
            }
        }
    }


    /**
     * Writes the same text to the custom helper view and to the TextInputLayout, as either helper
     * text or error text, and clears the other slot so the layout never shows both at once.
     */
    private fun showHelperText(s: String, isError: Boolean) {
        binding.handleHelperText.text = s
        if (isError) {
            binding.handleTextInputLayout.helperText = null
            binding.handleTextInputLayout.error = s
        } else {
            binding.handleTextInputLayout.helperText = s
            binding.handleTextInputLayout.error = null
        }

    }

    /**
     * The cast assumes the host activity is a NetflixActivity; a null title falls back to the
     * generic handle error title.
     */
    private fun showErrorDialog(
        title: String?,
        message: String
    ) {
        (activity as NetflixActivity).displayServiceAgentDialog(
            title ?: getString(R.string.handle_error_dialog_title),
            message,
            { },
            true
        )
    }

    /**
     * Shows a dialog only when the host is a NetflixActivity. The title, message and button label
     * come from the alert fields, with local defaults for each.
     */
    private fun showAlertDialog(alertFields: AlertFields?) {
        if (activity is NetflixActivity) {
            val title = alertFields?.title?.localizedText()?.text ?: getString(R.string.handle_error_dialog_title)
            val baseMessage = alertFields?.message?.localizedText()?.text ?: getString(R.string.handle_error_dialog_message_generic)
            // The alert code must be numeric text, because toInt throws on anything else; a null
            // code gives a null errorCode.
            val errorCode = alertFields?.code?.toInt()
            // Only -200, -201 and -202 get a status code. For example, code "-201" turns the
            // message into baseMessage, then the separator, then the error_code string formatted
            // with ALERT_CODE_201; any other code leaves the message unchanged.
            val statusCode = when (errorCode) {
                -200 -> (StatusCode.ALERT_CODE_200)
                -201 -> (StatusCode.ALERT_CODE_201)
                -202 -> (StatusCode.ALERT_CODE_202)
                else -> null
            }
            val message = statusCode?.let {
                baseMessage + MessageChecks.separator + getString(R.string.error_code, it.toString())
            } ?: baseMessage
            val action =
                alertFields?.buttons?.button()?.localizedText()?.text ?: getString(R.string.label_ok)
            (activity as NetflixActivity).displayServiceAgentDialog(
                title,
                message,
                action,
                { },
                true
            )
        }
    }

    /**
     * Places a light tooltip above the anchor; when it is dismissed, the view model is told it was
     * shown.
     */
    private fun showSuggestTooltip(anchor: View) {
        overlayManager.showTooltip(
            anchorView = anchor,
            style = HawkinsTooltip.Style(
                theme = Theme.Light,
                edgeDistance = 4.dp,
                horizontalPadding = 0.dp,
                verticalPadding = 0.dp,
                position = HawkinsTooltip.Position.Top,
                caretInset = 0.dp,
                shadowElevation = 0.dp,
            ),
            dismissHandler = { viewModel.suggestHandleTooltipShown() },
            content = {
                SuggestHandleTooltipContent()
            }
        )
    }


    /**
     * Applies padding to the input view field based on room for leading and supporting texts
     */
    private fun applyInputPadding(leadingText: Boolean, hasFocus: Boolean) {
        // Callers pass whether the field is empty as leadingText. Start and end padding are always
        // 16dp. When leadingText is true, top/bottom is 8/2dp with focus and 2/8dp without. When
        // it is false, top/bottom is 8/2dp whatever the focus. Values are converted with the
        // system display metrics.
        binding.handleTextInputLayout.setPadding(
            if (leadingText) {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            } else {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            },
            if (leadingText) {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (hasFocus) 8f else 2f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            } else {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            },
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            if (leadingText) {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (hasFocus) 2f else 8f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            } else {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            }
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.identity_fragment, container, false)
        // Bind the views, remembering the id of the first required view that is missing
        var missingId = R.id.handle_creation_button
        binding = run bind@{
            val handleCreationButton = ViewBindings.findChildViewById<NetflixTextButton>(view, missingId) ?: return@bind null
            // This lookup has no null check, so a missing container does not stop binding.
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.handle_creation_button_container)
            missingId = R.id.handle_desc
            val handleDesc = ViewBindings.findChildViewById<NetflixTextView>(view, missingId) ?: return@bind null
            missingId = R.id.handle_entry_container
            val handleEntryContainer = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.handle_helper_text
            val handleHelperText = ViewBindings.findChildViewById<NetflixTextView>(view, missingId) ?: return@bind null
            missingId = R.id.handle_helper_text_container
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.handle_image
            ViewBindings.findChildViewById<NetflixImageView>(view, missingId) ?: return@bind null
            missingId = R.id.handle_input_field
            val handleInputField = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@bind null
            missingId = R.id.handle_text_counter
            val handleTextCounter = ViewBindings.findChildViewById<NetflixTextView>(view, missingId) ?: return@bind null
            missingId = R.id.handle_text_input_layout
            val handleTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@bind null
            missingId = R.id.handle_title
            val handleTitle = ViewBindings.findChildViewById<NetflixTextView>(view, missingId) ?: return@bind null
            missingId = R.id.handle_toolbar
            val handleToolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@bind null
            missingId = R.id.learn_more_button
            val learnMoreButton = ViewBindings.findChildViewById<NetflixTextButton>(view, missingId) ?: return@bind null
            missingId = R.id.loading_indicator
            val loadingIndicator = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@bind null
            // loading_view is optional; every use of it goes through a null-safe call.
            val loadingView = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading_view)
            // The inflated root must be a NestedScrollView, or this cast throws.
            val rootView = view as NestedScrollView
            missingId = R.id.suggest_handle_button
            val suggestHandleButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId) ?: return@bind null
            IdentityFragmentBinding(
                rootView, handleCreationButton, handleDesc, handleEntryContainer, handleHelperText,
                handleInputField, handleTextCounter, handleTextInputLayout, handleTitle, handleToolbar,
                learnMoreButton, loadingIndicator, loadingView, suggestHandleButton
            )
        } ?: throw NullPointerException(decodeString("") + view.resources.getResourceName(missingId))

        val owner = requireActivity()
        // Scoped to the activity, so the view model and its LiveData outlive this fragment's view
        // and are shared with anything else that uses the same activity store.
        viewModel = ViewModelProvider(owner, IdentityViewModelFactory()).get(
            IdentityViewModel::class.java
        )

        overlayManager = ComposeViewOverlayManager(owner)

        // Set first load flag
        isFirstLoad = savedInstanceState == null

        // Each availability result first cancels the spinner job. Ordinal 0 shows the available
        // state; 1, 3 and 4 mean unavailable; 5 means invalid characters; 2, 6 and 7 use
        // HIDE_ERROR, which re-enables the button. Other ordinals and a null status change
        // nothing.
        viewModel.uiEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                // Handle availability check result
                is IdentityViewModel.Event.HandleAvailabilityResult -> {
                    handleCheckJob?.cancel()
                    event.status?.let {
                        when (it.status.ordinal) {
                            0 -> showAvailableState()
                            1, 3, 4 -> showAvailabilityResult(it, IdentityViewModel.HandleCheckError.NOT_AVAILABLE) // unavailable
                            5 -> showAvailabilityResult(it, IdentityViewModel.HandleCheckError.INVALID_CHAR)
                            2, 6, 7 -> showAvailabilityResult(it, IdentityViewModel.HandleCheckError.HIDE_ERROR)
                        }
                    }
                }
                is IdentityViewModel.Event.SetHandleResult ->
                    handleSetHandleResult(event.status)
                else -> Unit
            }

        }

        // Observe the user profile
        viewModel.profile.observe(viewLifecycleOwner) { newProfile ->
            profile = newProfile
            // On the first emission, the prefill runs before the TextWatcher below is attached, so
            // setting the profile handle does not trigger validation.
            profile?.let { userProfile ->
                if (isFirstLoad) {
                    // Show the handle of the profile in the input box
                    binding.handleInputField.setText(userProfile.fullHandle)
                    applyInputPadding(userProfile.fullHandle.isNullOrEmpty(), false)

                    // A profile without a handle means the user is creating one, so a suggestion
                    // is requested at once; otherwise only the suggest button is enabled.
                    if (userProfile.fullHandle.isNullOrEmpty()) {
                        isCreatingHandle = true
                        // If no handle assigned, suggest a handle
                        viewModel.suggestHandle(false, true)
                    } else {
                        isCreatingHandle = false
                        // Allow user to suggest a new handle
                        viewModel.enableSuggestHandle()
                    }
                }
                // The button label and title are recomputed on every emission, so they follow
                // later profile changes, not just the first load.
                binding.handleCreationButton.text = if (!userProfile.fullHandle.isNullOrEmpty()) {
                    getText(R.string.manage_handle_save_button)
                } else {
                    getText(R.string.handle_creation_button_text)
                }
                //Update the text for Accessibility and Talkback with the correct text
                val title = if (!userProfile.fullHandle.isNullOrEmpty()) {
                    getText(R.string.manage_game_handle_title)
                } else {
                    getText(R.string.create_game_handle_title)
                }
                binding.handleTitle.contentDescription = title
                binding.handleTitle.text = title

            }
            // Show the description with the profile name
            val stringId = if (!profile?.fullHandle.isNullOrEmpty()) {
                    R.string.handle_management_description_text
                } else {
                    R.string.handle_creation_description_text
                }
            binding.handleDesc.text = Html.fromHtml(
                getString(
                    stringId,
                    profile?.profileName ?: ""
                ),
                Html.FROM_HTML_MODE_LEGACY
            )

            // Setup validation on the handle input view
            binding.handleInputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }


                // Validate the handle as the user types
                override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // A change with a negative count is not validated; it is marked so
                    // onNetworkChange can validate it later.
                    if (after < 0 || count < 0) {
                        needsRevalidation = true
                        return
                    }
                    validateHandleInput(text.toString())
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Update the character count
                    binding.handleTextCounter.text = getString(R.string.handle_character_counter, editable.toString().length.toString())
                }
            })

            // Set focus listener after validation callback is set
            setupFocusListener()

            // Learn More section
            setLearnMoreListener(profile?.avatarUrl, profile?.profileName)
        }
        // Requested after the profile observer is registered, so the loaded profile reaches the
        // callback above.
        viewModel.fetchProfilesList()

        // Handle suggested handle text
        viewModel.suggestedHandle.observe(viewLifecycleOwner) {
            // Empty suggestions are ignored. Setting the text fires the TextWatcher once it is
            // attached, so a suggestion is validated like typed input; applyInputPadding always
            // receives false here.
            if (it.isNotEmpty()) {
                binding.handleInputField.setText(it)
                applyInputPadding((it.isEmpty()), binding.handleInputField.hasFocus())
            }
        }

        // Display the suggest handle tooltip when requested
        viewModel.showSuggestHandleTooltip.observe(viewLifecycleOwner) {
            // The tooltip is positioned from the anchor's layout. An anchor that is not yet laid
            // out waits for one global layout pass, and the listener removes itself so the tooltip
            // is shown once. Any exception is reported as a tooltipFailure.
            if (it == true) {
                try {
                    binding.suggestHandleButton?.let { view ->
                        if (view.isLaidOut) {
                            showSuggestTooltip(view)
                        } else {
                            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    showSuggestTooltip(view)
                                }
                            })
                        }
                    }
                } catch (e: Exception) {
                    errorReporter.report(
                        ErrorType.identity,
                        decodeString("") + e.message,
                        ErrorCodes.tooltipFailure,
                        false,
                    )
                }
            }
        }

        // Set the back button
        binding.handleToolbar.setNavigationOnClickListener {
            // Handle the back button event
            activity?.onBackPressed()
        }


        // When online, the current text is submitted, and the button is disabled with its label
        // hidden (textScaleX 0) behind the spinner until handleSetHandleResult restores it. When
        // offline, a NetworkError result is built locally so the same dialog path runs.
        binding.handleCreationButton.setOnClickListener {
            if (ConnectivityChecker.isConnected(activity)) {
                // network is available. send the request
                viewModel.setHandle(binding.handleInputField.text.toString(), isCreatingHandle)
                binding.handleCreationButton.isEnabled = false
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.handleCreationButton.textScaleX = 0f
            } else {
                handleSetHandleResult(
                    SetHandleRequest.Result(RequestStatus.NetworkError, null, null)
                )
            }
        }

        // Display max character limit to the user with character count view
        binding.handleTextInputLayout.setCounterMaxLength(viewModel.maxLength)

        val suggestButton = binding.suggestHandleButton
        viewModel.suggestHandleState.observe(viewLifecycleOwner) { suggestState ->
            updateSuggestButtonState(suggestButton, suggestState)
        }

        // Passes true along with the current create/edit flag to request a suggestion.
        suggestButton.setOnClickListener {
            viewModel.suggestHandle(true, isCreatingHandle)
        }

        return binding.root
    }

    /**
     * ENABLED shows an active button, DISABLED shows it greyed out, and NOT_AVAILABLE or a null or
     * unknown state hides it.
     */
    private fun updateSuggestButtonState(suggestButton: AppCompatImageButton, suggestState: IdentityViewModel.SuggestHandleState?) {
        when (suggestState) {
            IdentityViewModel.SuggestHandleState.ENABLED -> {
                suggestButton.isEnabled = true
                suggestButton.visibility = View.VISIBLE
            }
            IdentityViewModel.SuggestHandleState.DISABLED -> {
                suggestButton.isEnabled = false
                suggestButton.visibility = View.VISIBLE
            }
            IdentityViewModel.SuggestHandleState.NOT_AVAILABLE -> {
                suggestButton.isEnabled = false
                suggestButton.visibility = View.GONE
            }
            else -> {
                suggestButton.isEnabled = false
                suggestButton.visibility = View.GONE
            }
        }
    }


    /**
     * Revalidates the current text only when the last text change was skipped; binding must
     * already be initialized.
     */
    fun onNetworkChange() {
        if (needsRevalidation) {
            validateHandleInput(binding.handleInputField.text.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the current text in the activity-scoped view model keeps it; with isFirstLoad
        // false after recreation, the profile prefill does not replace it.
        viewModel.updateEditTextFieldForStateRestore(binding.handleInputField.text.toString())

        super.onSaveInstanceState(outState)
    }

    /**
     * The avatar URL and name are captured when the listener is set, and each profile emission
     * sets it again. A click logs a Selected event for the create or edit view, then shows the
     * interstitial dialog when an activity is attached.
     */
    private fun setLearnMoreListener(avatarUrl: String?, profileName: String?) {
        binding.learnMoreButton.setOnClickListener{
            val selectedEvent = Selected(
                AppView.learnMoreButton,
                if (isCreatingHandle) { AppView.createPublicHandle} else AppView.editPublicHandle,
                CommandValue.LearnMoreCommand,
                null
            )
            Logger.logEvent(selectedEvent)

            activity?.let {
                val dialog = InterstitialDialogFragment.newInstance(
                    avatarUrl,
                    profileName,
                )
                dialog.show(it.supportFragmentManager, decodeString(""))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // Reports a successful render once the view exists, only while the fragment has a
            // context.
            RenderCompletionHandler.notifyRenderCompleted(it, RenderCompletionReason.Success)
        }
    }
    companion object {
        const val TAG = ""

        // Lookup table for decodeString, built on first use
        @JvmField
        var decodeTable: CharArray? = null

        fun newInstance() = IdentityFragment()

        /**
         * Builds a table of 32767 entries, starting from key 3 and applying key = (key + (key xor
         * index) + 86) % 63, so each entry lies in 0..62. Output character i is input character i
         * XORed with entry i, so applying the function twice returns the input. Input longer than
         * 32767 characters would index past the table.
         */
        @JvmStatic
        fun decodeString(s: String): String {
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                var key = 3
                for (index in 0 until 32767) {
                    key = (key + (key xor index) + 86) % 63
                    decodeTable!![index] = key.toChar()
                }
            }
            val decoded = CharArray(s.length)
            val chars = s.toCharArray()
            for (index in s.indices) {
                // decoded starts as all zero characters, so adding the XOR result simply stores
                // it.
                decoded[index] = decoded[index] + (chars[index].code xor decodeTable!![index].code)
            }
            return String(decoded)
        }
    }
}
