package com.netflix.mediaclient.ui

/** What finishing a [NetflixActivity] means for the UI flow it belongs to. */
enum class NetflixActivityResult {
    /** The activity ends the SDK's UI flow: the game is shown again. */
    EndUiFlow
}
