package com.netflix.android.api.netflixsdk;

/**
 * The SDK as the game holds it. Its components are handed out by
 * {@link com.netflix.android.api.common.NetflixSdkComponents}.
 */
public interface NetflixSdk {
}
