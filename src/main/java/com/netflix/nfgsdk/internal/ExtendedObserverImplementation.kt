/*
 * Receives runtime integrity callbacks and turns each one into an AppTamperingDetected log event.
 * handleCallback maps the callback type to a detection flag, a tampering category and optional
 * detail text. handleCallbackData logs only when that flag is true, tagging the event with the
 * game play session id current at that moment. Callback types without a branch are dropped
 * silently.
 */
package com.netflix.nfgsdk.internal

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.AppTamperingDetected
import com.netflix.cl.model.game.mobile.AppTamperingType
import com.netflix.mediaclient.service.NetflixPlatformProvider

import no.promon.shield.callbacks.AdbStatusData
import no.promon.shield.callbacks.CallbackData
import no.promon.shield.callbacks.CallbackHandler
import no.promon.shield.callbacks.CallbackType
import no.promon.shield.callbacks.DebuggerData
import no.promon.shield.callbacks.DeveloperOptionsData
import no.promon.shield.callbacks.EmulatedInputData
import no.promon.shield.callbacks.EmulatorData
import no.promon.shield.callbacks.ExtendedObserver
import no.promon.shield.callbacks.FilesystemScanningData
import no.promon.shield.callbacks.FilesystemWatchingData
import no.promon.shield.callbacks.HookingFrameworksData
import no.promon.shield.callbacks.KeyboardData
import no.promon.shield.callbacks.NativeCodeHooksData
import no.promon.shield.callbacks.RepackagingData
import no.promon.shield.callbacks.RootingData
import no.promon.shield.callbacks.ScreenMirroringData
import no.promon.shield.callbacks.ScreenreaderData
import no.promon.shield.callbacks.TaskHijackingData
import no.promon.shield.callbacks.UntrustedSourceAppData
import no.promon.shield.callbacks.VirtualSpaceAppData

/**
 * Promon ExtendedObserver implementation.
 * Logs Logging Service event when any tampering is detected.
 */
@CallbackHandler
class ExtendedObserverImplementation : ExtendedObserver {
    companion object {
        private val TAG = "nf_ExtendedObserver"
    }

    override fun handleCallback(data: CallbackData) {
        // Each branch casts data to the class matching its callbackType, so the type and the data
        // class must agree or the cast throws ClassCastException.
        when (data.callbackType) {
            CallbackType.ADB_STATUS -> handleCallbackData((data as AdbStatusData).isAdbActive, false, AppTamperingType.adbStatus)
            CallbackType.DEBUGGER -> handleCallbackData((data as DebuggerData).isRunningUnderDebugger, false, AppTamperingType.debugger)
            CallbackType.DEVELOPER_OPTIONS -> handleCallbackData(
                (data as DeveloperOptionsData).isDeveloperOptionsEnabled,
                false,
                AppTamperingType.developerOptions
            )
            CallbackType.EMULATED_INPUT -> handleCallbackData((data as EmulatedInputData).isInputEmulated, false, AppTamperingType.emulatedInput)
            CallbackType.EMULATOR -> handleCallbackData((data as EmulatorData).isRunningOnEmulator, false, AppTamperingType.emulator)
            CallbackType.FILESYSTEM_SCANNING -> {
                val type = data as FilesystemScanningData
                // The two su messages are appended with no separator, so both flags give "Suid or
                // Sgid Detected.Su Detected.". They only shape the detail, while logging depends
                // on isSuspiciousFileDetected alone.
                var additionalInfo = ""
                if (type.isSuidOrSgidDetected) {
                    additionalInfo += "Suid or Sgid Detected."
                }
                if (type.isSuDetected) {
                    additionalInfo += "Su Detected."
                }
                handleCallbackData(type.isSuspiciousFileDetected, false, AppTamperingType.filesystemScanning, additionalInfo)
            }
            CallbackType.FILESYSTEM_WATCHING -> {
                val type = data as FilesystemWatchingData
                // Here detection comes from the su flags themselves, and the suspicious file name
                // is reported only when one of them is set.
                val detected = type.isSuidOrSgidDetected || type.isSuDetected
                val additionalInfo = if (detected) "Suspicious File Name: " + type.suspiciousFileName else ""
                handleCallbackData(detected, false, AppTamperingType.filesystemWatching, additionalInfo)
            }
            CallbackType.HOOKING_FRAMEWORKS -> handleCallbackData(
                (data as HookingFrameworksData).areHookingFrameworksPresent(),
                false,
                AppTamperingType.hookingFrameworks
            )
            CallbackType.KEYBOARD -> {
                val type = data as KeyboardData
                // The keyboard package name becomes the detail text whenever an untrusted keyboard
                // is flagged.
                handleCallbackData(type.isKeyboardUntrusted, false, AppTamperingType.keyboard, type.keyboardPackageName)
            }
            CallbackType.NATIVE_CODE_HOOKS -> handleCallbackData(
                (data as NativeCodeHooksData).areNativeCodeHooksPresent(),
                false,
                AppTamperingType.nativeCodeHooks
            )
            CallbackType.REPACKAGING -> handleCallbackData((data as RepackagingData).isRepackaged, false, AppTamperingType.repackaging)
            CallbackType.ROOTING -> {
                val type = data as RootingData
                // The probability threshold is strict: 50 alone does not count and 51 does. A
                // certainly rooted device counts at any probability, and the probability is always
                // included in the detail.
                val isRooted = type.isDeviceCertainlyRooted || type.rootingProbability > 50
                handleCallbackData(isRooted, false, AppTamperingType.rooting, "Rooting Probability: " + type.rootingProbability)
            }
            CallbackType.SCREEN_MIRRORING -> {
                val type = data as ScreenMirroringData
                // Detection is the mirroring flag, and whether mirroring was blocked is only
                // reported in the detail.
                handleCallbackData(type.isScreenMirroringDetected, false, AppTamperingType.screenMirroring, "Screen Mirroring Blocked: " + type.isScreenMirroringBlocked)
            }
            CallbackType.SCREENREADER -> {
                val type = data as ScreenreaderData
                // Only the first untrusted screenreader package name, at index 0, goes into the
                // detail.
                handleCallbackData(type.isUntrustedScreenreaderPresent, false, AppTamperingType.screenreader, type.getUntrustedScreenreaderPackageName(0))
            }
            CallbackType.TASK_HIJACKING -> {
                val type = data as TaskHijackingData
                // Task hijacking passes true, so every such callback is logged, with the offending
                // activity and task affinity joined by a space.
                handleCallbackData(
                    true,
                    false,
                    AppTamperingType.taskHijacking,
                    "offending app component:" + type.offendingAppActivity + " " + type.offendingTaskAffinity
                )
            }
            CallbackType.UNTRUSTED_SOURCE_APP -> handleCallbackData(
                (data as UntrustedSourceAppData).isUntrustedSourceAppPresent(),
                false,
                AppTamperingType.untrustedSourceApp
            )
            CallbackType.VIRTUAL_SPACE_APP -> {
                val type = data as VirtualSpaceAppData
                // The virtual space app's package name is the detail.
                handleCallbackData(type.isAppInVirtualSpace, false, AppTamperingType.virtualSpaceApp, type.getVirtualSpaceAppPackageName())
            }
            else -> {}
        }
    }

    /**
     * Branches that pass no detail text log an empty string.
     */
    private fun handleCallbackData(
        shouldLog: Boolean,
        shouldCrash: Boolean,
        tamperingEnum: AppTamperingType?,
        additionalDetails: String = ""
    ) {
        // With a false flag nothing is logged, and the category is passed through as given,
        // including null.
        if (shouldLog) {
            // The session id is read when the event is built, not when the observer was created.
            Logger.logEvent(
                AppTamperingDetected(
                    tamperingEnum,
                    additionalDetails,
                    NetflixPlatformProvider.gamePlaySessionId
                )
            )
        }
    }
}
