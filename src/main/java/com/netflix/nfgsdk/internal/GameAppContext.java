package com.netflix.nfgsdk.internal;

import android.content.Context;

/**
 * The game's application context, from which the SDK and its platform are built.
 */
public class GameAppContext extends PlatformClientContext {

    private GameAppContext(Context context) {
        super(context);
    }

    /** Wraps the game's context (its application context is used). */
    public static GameAppContext AuthFailureError(Context context) {
        return new GameAppContext(context);
    }

    public static GameAppContext from(Context context) {
        return AuthFailureError(context);
    }

    public Context getApplicationContext() {
        return getAppContext();
    }

    public Context NoConnectionError() {
        return getAppContext();
    }
}
