package com.netflix.games.achievements;

import com.netflix.games.achievements.db.AchievementEntry;
import com.netflix.games.achievements.uiInfra.api.AchievementFilter;
import com.netflix.games.achievements.uiInfra.api.NetworkError;
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount;
import com.netflix.mediaclient.service.valueOf;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The achievements UI agent among the platform's agents (missing from the tree: SdkUiImpl looks what the
 * achievement notifications read up among the agents by its interface, and no agent had it): hands out the
 * Game Features Agent's UI agent. In Java because the agent base's name getter and the interface's suspend
 * list share one name.
 */
public final class AchievementUiAgentHost extends com.netflix.mediaclient.service.JSONException implements NetworkError {
    public AchievementUiAgentHost(PlatformClientContext clientContext) {
        super(clientContext, Collections.singletonList(valueOf.NAME));
    }

    private AchievementUiAgent uiAgent() {
        return ((valueOf) a_().NetworkError(valueOf.NAME)).getUiAgent();
    }

    @Override
    protected void VolleyError() {
    }

    @Override
    public Object markShown(List<String> names, Continuation<? super Unit> continuation) {
        return uiAgent().markShown(names, continuation);
    }

    @Override
    public Flow<List<AchievementEntry>> unshownAchievements() {
        return uiAgent().unshownAchievements();
    }

    @Override
    public Object loadUnshownAchievements(Continuation<? super List<AchievementEntry>> continuation) {
        return uiAgent().loadUnshownAchievements(continuation);
    }

    @Override
    public Flow<List<AchievementEntry>> filteredAchievements(AchievementFilter filter) {
        return uiAgent().filteredAchievements(filter);
    }

    @Override
    public Flow<AchievementCount> achievementCounts() {
        return uiAgent().achievementCounts();
    }
}
