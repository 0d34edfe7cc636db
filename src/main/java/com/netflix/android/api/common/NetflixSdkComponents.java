package com.netflix.android.api.common;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.stats.Stats;
import com.netflix.games.achievements.Achievements;

/**
 * The SDK's components, as the game gets them from
 * {@link com.netflix.android.api.netflixsdk.NetflixSdkProvider}.
 */
public interface NetflixSdkComponents {

    NetflixSdk getNetflixSdk();

    /** Takes the game's handler of the SDK's events. */
    void registerEventReceiver(NetflixSdkEventHandler eventReceiver);

    NetflixMessaging getNetflixMessaging();

    CloudSave getCloudSave();

    NetflixPlayerIdentity getNetflixPlayerIdentity();

    Stats getStats();

    Leaderboards getLeaderboards();

    Achievements getAchievements();
}
