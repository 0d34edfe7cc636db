// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): AppView, the screen or element an event names.
package com.netflix.cl.model

enum class AppView {
    accountSettings,
    achievementsList,
    createPublicHandle,
    editPublicHandle,
    gameNetflixAccessButton,
    learnMoreButton,
    letsPlayButton,
    login,
    nmLanding,
    privacyPolicy,
    webView
}
