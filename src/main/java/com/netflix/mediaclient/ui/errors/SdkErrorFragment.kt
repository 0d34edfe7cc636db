/*
 * Shows an error screen for an SDK failure. The status is built from the fragment's arguments and
 * the last stored error code. It is mapped to one of eight fixed Props presets and shown as a
 * title, a message, an error-code line and one or two buttons. Button presses go to the host,
 * which must implement Listener, and each display is logged as an ErrorOccurred event. The presets
 * sit behind companion lazy delegates, so they are built on first use and shared by every instance
 * of the fragment.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.e.NetworkError
import com.netflix.mediaclient.service.deviceauth.e.TimeoutError
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.util.AuthFailureError
import com.netflix.mediaclient.util.removeContext
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ExtLogger

class SdkErrorFragment : Fragment() {
    /**
     * The host implements this. Each Props.Action runs one of these methods with the host as
     * receiver, so the host decides what a button press does.
     */
    interface Listener {
        fun onFinish()
        fun onRetry()
        fun onGoPlayStoreAndRetry()
        fun onKillApp(reason: String)
    }

    /**
     * onCreateView sets binding and onAttach sets listener. onViewCreated and the click handlers
     * rely on both being set first.
     */
    private lateinit var binding: ExtLogger
    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the context does not implement Listener, instead of failing
        // later on the first button press.
        listener = (context as? Listener)
            ?: throw IllegalStateException("${context} must be an instance of Listener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment machinery adds the returned root view to
        // the container.
        binding = ExtLogger.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws unless the fragment was made with arguments, which newInstance
        // supplies.
        val status = SdkErrorActivity.getLastErrorCodeValue(view.context)
            .let { removeExclusiveContext.getStatus(requireArguments(), it) }
        // Branches are tried in order and the first match wins. A NET_SOCKET_TIMEOUT_EXCEPTION
        // code takes the WAN branch, so TimeoutError.isTimeout is never asked about it.
        val props = with(status.statusCode) {
            when {
                value == StatusCode.NET_UNKNOWN_HOST_EXCEPTION.value ||
                        value == StatusCode.NET_HOSTNAME_NOT_RESOLVED.value ||
                        value == StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION.value ||
                        value == StatusCode.NET_CONNECTION_EXCEPTION.value -> wanConnectivityErrorProps()
                TimeoutError.isTimeout(status.statusCode) -> networkErrorProps()
                // This is an inclusive range between the two DRM codes, so any value between them
                // counts as a DRM failure, named or not.
                value <= StatusCode.DRM_FAILURE_CDM_PROVISIONING.value &&
                        value >= StatusCode.DRM_FAILURE_GOOGLE_DECLINED_PROVISIONING.value ->
                    when {
                        // NetworkError.handler decides whether this DRM failure needs a device
                        // restart. If it does not, the player is told to restart the game.
                        NetworkError.handler.requiresDeviceRestart(context, status.statusCode) ->
                            drmRestartDeviceProps()
                        else -> drmRestartGameProps()
                    }
                // From here on the StatusCode itself is compared, not its numeric value as above.
                this == StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED -> appUpdateErrorProps()
                this == StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION -> unknownActionProps()
                this == StatusCode.NGP_LIMIT_TOKENS_EXCEEDED ||
                        this == StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED -> tooManyDevicesProps()
                else -> unknownErrorProps().copy(showStatusMessage = status.isNetworkError)
            }
        }

        binding.titleText.setText(props.titleResId)
        // The message is either the status message or the preset text, then a separator, then the
        // formatted error code line.
        binding.messageText.text = buildString {
            if (props.showStatusMessage) {
                append(status.statusMessage)
            } else {
                append(getString(props.messageResId))
            }
            append(removeContext.LINE_SEPARATOR)
            append(
                getString(
                    R.string.error_code,
                    status.statusCode.run { if (AuthFailureError.isDebug) toString() else value.toString() }
                )
            )
        }
        binding.primaryButton.setText(props.primaryAction.labelResId)
        // The action lambda runs with the listener as its receiver, so the preset calls something
        // like onRetry() on the host.
        binding.primaryButton.setOnClickListener {
            props.primaryAction.action(listener)
        }
        // Props is immutable, so the smart cast from the null check also holds inside the click
        // lambda. The else branch hides the button explicitly rather than depending on the
        // layout's default.
        if (props.secondaryAction != null) {
            binding.secondaryButton.isVisible = true
            binding.secondaryButton.setText(props.secondaryAction.labelResId)
            binding.secondaryButton.setOnClickListener {
                props.secondaryAction.action(listener)
            }
        } else {
            binding.secondaryButton.isVisible = false
        }

        // This runs each time the view is created, so a recreated view logs the same error again.
        Logger.logEvent(
            ErrorOccurred(
                props.errorType,
                ErrorDetails(
                    status.statusMessage,
                    status.statusCode.value.toString(),
                    true,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
    }

    /**
     * Each accessor reads a companion lazy. The first call builds the preset, and later calls
     * return that same instance.
     */
    private fun appUpdateErrorProps(): Props = appUpdateErrorLazy.value
    private fun networkErrorProps(): Props = networkErrorLazy.value
    private fun wanConnectivityErrorProps(): Props = wanConnectivityErrorLazy.value
    private fun drmRestartGameProps(): Props = drmRestartGameLazy.value
    private fun drmRestartDeviceProps(): Props = drmRestartDeviceLazy.value
    private fun tooManyDevicesProps(): Props = tooManyDevicesLazy.value
    private fun unknownActionProps(): Props = unknownActionLazy.value
    private fun unknownErrorProps(): Props = unknownErrorLazy.value

    /**
     * Props is the full description of one error screen. The secondary action is optional, and
     * showStatusMessage is only switched on through copy in the fallback branch.
     */
    private data class Props(
        val titleResId: Int,
        val messageResId: Int,
        val primaryAction: Action,
        val secondaryAction: Action? = null,
        val showStatusMessage: Boolean = false,
        val errorType: ErrorType
    ) {
        /**
         * The label is a string resource. The action is an extension lambda on Listener, so
         * presets can be written without any reference to a fragment.
         */
        data class Action(val labelResId: Int, val action: Listener.() -> Unit)
    }

    companion object {
        const val TAG = "SdkErrorFragment"

        /**
         * Each preset object is a () -> Props, so it serves directly as the lazy initializer,
         * using Kotlin's default synchronized lazy.
         */
        private val appUpdateErrorLazy = lazy(PropsAppUpdateError)
        private val networkErrorLazy = lazy(PropsNetworkError)
        private val wanConnectivityErrorLazy = lazy(PropsNetworkWanConnectivityError)
        private val drmRestartGameLazy = lazy(PropsDrmRestartGame)
        private val drmRestartDeviceLazy = lazy(PropsDrmRestartDevice)
        private val tooManyDevicesLazy = lazy(PropsTooManyDevices)
        private val unknownActionLazy = lazy(PropsUnknownAction)
        private val unknownErrorLazy = lazy(PropsUnknown)

        /**
         * This is the way to create the fragment: onViewCreated reads its status back from these
         * arguments.
         */
        fun newInstance(status: Status) = SdkErrorFragment().apply {
            arguments = removeExclusiveContext.forService.createArguments(status)
        }

        /**
         * NgpAccessLogoutAction uses this so that the logout result can reach the same listener
         * the buttons use.
         */
        internal fun createLogoutCallback(listener: Listener): UserAgentCallback {
            return LogoutCallback(listener)
        }

        // What each kind of error shows and offers: the initializers of the Props above.

        private val retry = Props.Action(R.string.error_cta_try_again) { onRetry() }

        /**
         * The player can either go to the store and retry, or quit. The string passed to onKillApp
         * is the reason handed to the host.
         */
        private object PropsAppUpdateError : () -> Props {
            override fun invoke() = Props(
                titleResId = R.string.error_game_update_title,
                messageResId = R.string.error_game_update_message,
                primaryAction = Props.Action(R.string.error_game_update_cta) { onGoPlayStoreAndRetry() },
                secondaryAction = Props.Action(R.string.error_cta_quit) { onKillApp("Game update required") },
                errorType = ErrorType.config
            )
        }

        /**
         * This preset refers to retry, which is declared after the lazy fields. That works because
         * invoke runs only on first lazy access, after the companion is fully initialized.
         */
        private object PropsNetworkError : () -> Props {
            override fun invoke() = Props(
                titleResId = R.string.error_no_network_title,
                messageResId = R.string.error_no_network_message,
                primaryAction = retry,
                errorType = ErrorType.network
            )
        }

        private object PropsNetworkWanConnectivityError : () -> Props {
            override fun invoke() = Props(
                titleResId = R.string.error_wan_connectivity_title,
                messageResId = R.string.error_wan_connectivity_message,
                primaryAction = retry,
                errorType = ErrorType.network
            )
        }

        /**
         * Only a quit button is offered, with no retry. The device-restart variant below differs
         * only in its message and kill reason.
         */
        private object PropsDrmRestartGame : () -> Props {
            override fun invoke() = Props(
                titleResId = R.string.error_drm_title,
                messageResId = R.string.error_drm_restart_game_message,
                primaryAction = Props.Action(R.string.error_cta_quit) { onKillApp("DRM failure, restart the game") },
                errorType = ErrorType.drm
            )
        }

        private object PropsDrmRestartDevice : () -> Props {
            override fun invoke() = Props(
                titleResId = R.string.error_drm_title,
                messageResId = R.string.error_drm_restart_device_message,
                primaryAction = Props.Action(R.string.error_cta_quit) { onKillApp("DRM failure, restart the device") },
                errorType = ErrorType.drm
            )
        }

        /**
         * The player can retry, for example once another device has been freed, or quit with the
         * "Too many devices" reason.
         */
        private object PropsTooManyDevices : () -> Props {
            override fun invoke() = Props(
                titleResId = R.string.error_too_many_devices_title,
                messageResId = R.string.error_too_many_devices_message,
                primaryAction = retry,
                secondaryAction = Props.Action(R.string.error_cta_quit) { onKillApp("Too many devices") },
                errorType = ErrorType.profile
            )
        }

        /**
         * NgpAccessLogoutAction is a (Listener) -> Unit, so it can be passed directly where a
         * Listener.() -> Unit is expected.
         */
        private object PropsUnknownAction : () -> Props {
            override fun invoke() = Props(
                titleResId = R.string.error_access_denied_title,
                messageResId = R.string.error_access_denied_message,
                primaryAction = Props.Action(R.string.error_cta_sign_out, NgpAccessLogoutAction),
                errorType = ErrorType.profile
            )
        }

        /**
         * This is the fallback for any unmatched code. The when in onViewCreated may copy it so
         * that the status message is shown.
         */
        private object PropsUnknown : () -> Props {
            override fun invoke() = Props(
                titleResId = R.string.error_login_failure_unknown_title,
                messageResId = R.string.error_login_failure_unknown_message,
                primaryAction = retry,
                errorType = ErrorType.internalServer
            )
        }
    }
}
