package com.netflix.android.api.events;

import com.netflix.games.player.access.EventHandler;

/**
 * The game's handler of the SDK's events: an SDK screen shown over the game or hidden, and the
 * player's access changing (signed in with a profile, switched, signed out).
 */
public interface NetflixSdkEventHandler extends EventHandler {
}
