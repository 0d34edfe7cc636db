package com.netflix.android.api.netflixsdk;

/**
 * The SDK as the game holds it. Its components are handed out by
 * {@link com.netflix.android.api.common.NetflixSdkComponents}.
 */
public interface NetflixSdk {
    /**
     * Shows the in-game access button over the game's {@code activity} once a player is signed in, at
     * {@code location}: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 right edge (the game's
     * showNetflixAccessButton; its native body calls this).
     */
    void showNetflixAccessButton(android.app.Activity activity, int location);

    /** Hides the in-game access button (the game's hideNetflixAccessButton). */
    void hideNetflixAccessButton();
}
