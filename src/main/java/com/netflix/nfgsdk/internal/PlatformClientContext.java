package com.netflix.nfgsdk.internal;

import android.content.Context;

/**
 * The client application's context as the platform and its agents see it: the application's
 * Android context, taken once from whatever context the client hands in.
 */
public class PlatformClientContext {
    private final Context givenContext;

    private volatile Context appContext;

    public PlatformClientContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        this.givenContext = context;
    }

    /** Resolves the application context; later calls keep the first one. */
    public void initialize() {
        if (appContext == null) {
            synchronized (this) {
                if (appContext == null) {
                    Context application = givenContext.getApplicationContext();
                    appContext = application != null ? application : givenContext;
                }
            }
        }
    }

    public Context getAppContext() {
        initialize();
        return appContext;
    }

    public Context getContext() {
        return getAppContext();
    }

    public Context getAndroidContext() {
        return getAppContext();
    }

    public Context androidContext() {
        return getAppContext();
    }

    public Context d() {
        return getAppContext();
    }

    /** The SDK's UI, which the platform's agents open screens through; set when the SDK makes it. */
    private volatile com.netflix.mediaclient.ui.api.SdkUiApi ui;

    public com.netflix.mediaclient.ui.api.SdkUiApi valueOf() {
        return ui;
    }

    public void setUi(com.netflix.mediaclient.ui.api.SdkUiApi ui) {
        this.ui = ui;
    }
}
