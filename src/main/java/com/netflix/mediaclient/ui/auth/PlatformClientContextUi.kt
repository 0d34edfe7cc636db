package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext

/** The SDK's UI that the client context holds, under the name the sign-in screen reads (missing from the tree). */
internal val PlatformClientContext.sdkUi: SdkUiApi?
    get() = valueOf()
