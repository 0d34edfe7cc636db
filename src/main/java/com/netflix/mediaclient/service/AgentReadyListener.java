package com.netflix.mediaclient.service;

/**
 * Told once an agent is ready, or that it failed to start (the interface was missing from the tree; written
 * from its implementors).
 */
public interface AgentReadyListener<T extends Agent> {
    void onReady(T agent);

    void onFailed();
}
