package com.netflix.nfgsdk.internal

import android.content.Context

/**
 * What the platform and its agents know of the client that hosts them (the interface was missing from the tree;
 * written from its callers, only the members that need no other missing type): the Android context.
 */
interface PlatformClientContext {
    fun getAndroidContext(): Context

    fun getContext(): Context = getAndroidContext()
}
