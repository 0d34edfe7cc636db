package com.netflix.mediaclient.service;

import java.util.List;

/**
 * An agent of the platform (the interface was missing from the tree; written from its callers and from the agent
 * base that implements it): it starts once its dependencies are resolved and tells its listeners when it is ready.
 */
public interface Agent {
    String getAgentName();

    boolean isReady();

    boolean isInitCalled();

    List<String> getDependencies();

    /** Marks a dependency as resolved; true when it was the last one. */
    boolean addDependencyResolved(String name);

    void addListener(AgentReadyListener<?> listener);
}
