package com.netflix.mediaclient.service;

/**
 * The agent repository, under the name the SDK's obfuscated callers use (the interface was missing from the
 * tree). Its implementation is app.agent2.AgentRegistry, the platform's agent container.
 */
public interface NetworkError {
    /** The agent that is an instance of agentClass, or null. */
    <T> T NoConnectionError(Class<T> agentClass);

    /** The agent with this name, or null. */
    Agent NetworkError(String agentName);

    /** Tells listener once the agent of agentClass is ready, or that it failed or is not there. */
    <T> void NetworkError(Class<T> agentClass, AgentReadyListener<T> listener);

    /** The store the maker's apps on the device share (the sign-out record, the SSO token): the registry's. */
    default com.netflix.nfgsdk.internal.storage.NgpStoreApi ParseError() {
        return ((app.agent2.AgentRegistry) this).ngpStore;
    }

    /** The tracker of the app's activities (the registry's), as the achievements UI agent reaches it. */
    default app.activity.ActivityLifecycleTracker NetworkError() {
        return ((app.agent2.AgentRegistry) this).getLifecycleTracker();
    }
}
