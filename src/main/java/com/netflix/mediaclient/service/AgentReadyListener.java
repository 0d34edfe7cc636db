package com.netflix.mediaclient.service;

/**
 * Told when an agent is ready or has failed to start (the interface was missing from the tree; written from its
 * callers).
 */
public interface AgentReadyListener<T> {
    void onReady(T agent);

    void onFailed();
}
