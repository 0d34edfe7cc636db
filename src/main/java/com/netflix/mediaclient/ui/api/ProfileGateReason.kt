package com.netflix.mediaclient.ui.api

/** Why the profile gate is shown (its name travels in the intent that opens the sign-in screens). */
enum class ProfileGateReason {
    unknown,
    currentProfileIncomplete,
    currentProfileDeletedElsewhere,
    currentProfilePinLocked,
    checkAccessProfileReselectionRequired,
    ssoTokenSignIn
}
