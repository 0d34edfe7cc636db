package com.netflix.android.api.netflixsdk;

import android.content.Context;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.nfgsdk.internal.Request;

/**
 * Entry point of the game: creates the SDK and its components.
 */
public final class NetflixSdkProvider {

    private NetflixSdkProvider() {
    }

    public static NetflixSdkComponents createNetflixSdkComponentProvider(Context context) {
        return new Request(context);
    }
}
