package com.netflix.mediaclient.service;

import java.util.List;

/**
 * An agent of the platform (the interface was missing from the tree; written from its callers and from its
 * base implementation app.agent2.AbstractAgent): a named part that starts once its dependencies are ready
 * and tells its listeners when it is ready or has failed.
 */
public interface Agent {
    String getAgentName();

    boolean isReady();

    boolean isInitCalled();

    void addListener(AgentReadyListener<?> listener);

    /** Marks the dependency with this name as ready; true when no dependency is left. */
    boolean addDependencyResolved(String name);

    List<String> getDependencies();
}
