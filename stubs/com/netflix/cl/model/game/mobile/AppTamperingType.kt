// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): AppTamperingType, the kind of tampering an event reports.
package com.netflix.cl.model.game.mobile

enum class AppTamperingType {
    adbStatus,
    debugger,
    developerOptions,
    emulatedInput,
    emulator,
    filesystemScanning,
    filesystemWatching,
    hookingFrameworks,
    keyboard,
    nativeCodeHooks,
    repackaging,
    rooting,
    screenMirroring,
    screenreader,
    taskHijacking,
    untrustedSourceApp,
    virtualSpaceApp
}
