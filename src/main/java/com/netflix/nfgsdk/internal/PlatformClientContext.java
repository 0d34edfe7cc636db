package com.netflix.nfgsdk.internal;

import android.content.Context;

/**
 * What the platform and its agents know of the client that hosts them (the interface was missing from the
 * tree; written from the calls of the agent layer): the application context, under its two names, and the
 * client's own set-up, run once the platform starts tracking activities.
 */
public interface PlatformClientContext {
    Context getContext();

    default Context d() {
        return getContext();
    }

    void initialize();
}
