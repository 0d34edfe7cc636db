package com.netflix.nfgsdk.databinding

// The names under which the screens import the binding classes of this package.

/** The welcome card (welcome_games_layout). */
typealias reinitForVppa = WelcomeGamesBinding

/** The reCAPTCHA disclosure merged into its [com.netflix.mediaclient.ui.auth.login.RecaptchaDisclaimer]. */
typealias eventAdded = RecaptchaDisclaimerBinding

/** The "learn more" handle card. */
typealias NoConnectionError = HandleCardBinding

/** The "learn more" leaderboard card. */
typealias Request = LeaderboardCardBinding

/** The flag of the phone country picker. */
typealias Logger = CountryFlagPickerBinding

/** A row of the country list. */
typealias valueOf = ListItemCountrySelectorTakeoverBinding

/** A profile tile of the profile gate. */
typealias sendPriority = ProfileItemBinding

/** The in-game access button. */
typealias JSONException = GamesMenuBinding

/** The error screen. */
typealias ExtLogger = SdkErrorFragmentBinding

/** The sign-in dialog. */
typealias values = LoginDialogBinding
