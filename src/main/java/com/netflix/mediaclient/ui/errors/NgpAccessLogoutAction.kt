/*
 * Logs the user out after NGP access is denied, asking the platform's UserAgent for a logout whose
 * callback reports to the given error-screen listener; a null anywhere along the lookup chain
 * skips it silently.
 */
package com.netflix.mediaclient.ui.errors

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent

internal object NgpAccessLogoutAction : (SdkErrorFragment.Listener) -> Unit {
    override fun invoke(it: SdkErrorFragment.Listener) {
        NetflixPlatformProvider.netflixPlatform?.networkError()?.getInterface(UserAgent::class.java)?.run {
            requestNgpAccessLogout(
                UserAgent.LogoutReason.NgpAccessDeniedLogout,
                SdkErrorFragment.createLogoutCallback(it)
            )
        }
    }
}
