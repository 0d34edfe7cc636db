package com.netflix.mediaclient.util;

import android.os.Looper;

import com.netflix.mediaclient.Log;

/**
 * Thread checks (the class was missing from the tree; written from its caller AgentStatusHandler, which
 * expects to run on the main thread).
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** Logs an error when the caller is not on the main thread; returns whether it is. */
    public static boolean checkThread() {
        boolean onMain = Looper.getMainLooper() == Looper.myLooper();
        if (!onMain) {
            Log.error("nf_thread", "expected the main thread, on " + Thread.currentThread().getName());
        }
        return onMain;
    }
}
