package com.netflix.android.api.cloudsave;

/** How a slot conflict is settled: the device's copy wins, or the server's. */
public enum CloudSaveResolution {
    KEEP_LOCAL,
    KEEP_REMOTE
}
