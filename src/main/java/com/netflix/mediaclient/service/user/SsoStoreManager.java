/*
 * Reads and writes the SSO blob in the shared store, which it reaches through the agent registry.
 * readSsoStore records the current time and passes an SsoReadCallback that carries the flow on
 * from the read result. saveSsoToken wraps a token with its creation time and this app's package
 * name as writer, then writes it. The static decode helper, with its own key table, supplies the
 * encoded strings of several classes in this package.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import app.agent2.AgentProvider;
import app.agent2.AgentRegistry;
import config.ConfigAgent;
import msl.agent.ServiceManagerHolder;

public final class SsoStoreManager {
    public static char[] keyTable;
    public final Context context;
    public final AgentProvider agentProvider;
    public final ServiceManagerHolder serviceManager;
    public final String packageName;

    // Decodes a string by XOR with a generated key table.
    public static String decode(String str) {
        if (keyTable == null) {
            keyTable = new char[32767];
            int i = 3;
            for (int i2 = 0; i2 < 32767; i2++) {
                // The added constant 40 makes this table differ from those of the other decode
                // helpers.
                i = (i + (i ^ i2) + 40) % 63;
                keyTable[i2] = (char) i;
            }
        }
        char[] cArr = new char[str.length()];
        char[] charArray = str.toCharArray();
        for (int i3 = 0; i3 < str.length(); i3++) {
            cArr[i3] = (char) (cArr[i3] + (charArray[i3] ^ keyTable[i3]));
        }
        return new String(cArr);
    }

    /**
     * The provider must be an AgentRegistry, or the cast throws ClassCastException. packageName is
     * cached here for the callbacks' log lines.
     */
    public SsoStoreManager(Context context, AgentProvider agentProvider) {
        this.context = context;
        this.agentProvider = agentProvider;
        AgentRegistry agentRegistry = (AgentRegistry) agentProvider;
        UserAgentImpl userAgent = (UserAgentImpl) agentRegistry.getAgent(UserAgent.class);
        this.serviceManager = (ServiceManagerHolder) agentRegistry.getAgent(ServiceManagerHolder.class);
        this.packageName = context.getPackageName();
        ConfigAgent configAgent = (ConfigAgent) agentRegistry.getAgent(ConfigAgent.class);
    }

    public final void readSsoStore() {
        long currentTimeMillis = System.currentTimeMillis();
        ((AgentRegistry) this.agentProvider).ngpStore.readSsoStore(new SsoReadCallback(this, currentTimeMillis));
    }

    public final void saveSsoToken(String str) {
        NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob = new NgpStoreApi.NgpSsoStoreBlob();
        ngpSsoStoreBlob.creationTimeInMs = System.currentTimeMillis();
        // A null token is written as is. SsoTokenFetchCallback does this to replace a rejected
        // token, and SsoReadCallback treats a null token as a reason to request a new one.
        ngpSsoStoreBlob.ssoToken = str;
        ngpSsoStoreBlob.writer = this.context.getPackageName();
        ((AgentRegistry) this.agentProvider).ngpStore.writeSsoStore(ngpSsoStoreBlob);
    }
}
