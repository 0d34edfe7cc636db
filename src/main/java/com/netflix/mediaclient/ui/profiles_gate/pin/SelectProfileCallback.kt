/*
 * Wraps the view model in a plain function so the repository can report selection results without
 * depending on the view model type.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class SelectProfileCallback(private val viewModel: ProfilePinViewModel) : (Status, UserProfile?) -> Unit {
    override fun invoke(status: Status, profile: UserProfile?) {
        viewModel.handleProfileSelectionResponse(status, profile)
    }
}
