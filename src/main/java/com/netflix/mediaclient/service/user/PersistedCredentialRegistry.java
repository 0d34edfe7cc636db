/*
 * Keeps the current user token in memory, mirrors it to shared preferences, and hands out a cached
 * credential object for MSL use. When setUserToken sees a new token, it drops the cached
 * credentials and then removes or stores the preference, except for one marker token that stays in
 * memory only. getCredentials asks the ServiceManagerHolder agent from the container whether it is
 * ready or holds a key for the token, and uses the answer to decide whether to return the cache.
 * Preference keys and log strings come from SsoStoreManager.decode in the static initializer.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.util.MessageChecks;
import com.netflix.mediaclient.util.PreferenceUtils;

import app.agent2.AbstractAgent;
import app.agent2.AgentProvider;
import app.agent2.AgentRegistry;
import credential.Certificate2;
import servicemanager.ServiceManager;
import msl.agent.ServiceManagerHolder;

public final class PersistedCredentialRegistry implements MSLUserCredentialRegistry {
    static String hashLabel;
    static String noUserTokenMessage;
    static String toStringSuffix;
    static String toStringPrefix;
    static String keyFoundMessage;
    // A token value that is kept in memory only and never persisted.
    static String unpersistedToken;
    static String userTokenKey;
    static String tag;
    public String userToken;
    public Certificate2 cachedCredentials;
    public final Context context;
    public final AgentProvider container;

    static {
        initStrings(false);
    }

    /**
     * Synchronized together with clearCachedCredentials, so a token change and its cache clear
     * cannot interleave with another setter call.
     */
    public final synchronized void setUserToken(String str) {
        String str2 = this.userToken;
        // z is true when the old token was null or differs from the new one. For example, setting
        // "abc" twice persists it only on the first call. Setting null while the token is already
        // null still counts as a change, so the cache is cleared and the preference is removed
        // again.
        boolean z = str2 == null || !str2.equals(str);
        this.userToken = str;
        if (z) {
            // The cached credentials belong to the previous token, so they are dropped whenever
            // the token changes.
            clearCachedCredentials();
            if (str == null) {
                Log.verbose(tag, "");
                PreferenceUtils.remove(this.context, userTokenKey);
            } else if (!unpersistedToken.equals(str)) {
                PreferenceUtils.putString(this.context, userTokenKey, str);
            }
        }
    }

    @Override // com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
    public final Certificate2 getCredentials() {
        ServiceManagerHolder serviceManagerHolder = (ServiceManagerHolder) ((AgentRegistry) this.container).getAgent(ServiceManagerHolder.class);
        // When the holder agent reports ready, the cache is returned without looking at the token.
        if (((AbstractAgent) serviceManagerHolder).isReady()) {
            return this.cachedCredentials;
        }
        String token = this.userToken;
        // With a token, the cache is returned only if the holder has a key for that token, and
        // null otherwise. Without a token, the cache is returned as is.
        if (!MessageChecks.isEmpty(token)) {
            if (!((ServiceManager) serviceManagerHolder).hasKey(token)) {
                return null;
            }
            Log.debug(tag, keyFoundMessage);
            return this.cachedCredentials;
        }
        Log.verbose(tag, noUserTokenMessage);
        return this.cachedCredentials;
    }

    @Override // com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
    public final String getUserToken() {
        return this.userToken;
    }

    public PersistedCredentialRegistry(Context context, AgentProvider agentProvider) {
        this.context = context;
        this.container = agentProvider;
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        userTokenKey = SsoStoreManager.decode("");
        keyFoundMessage = SsoStoreManager.decode("");
        unpersistedToken = SsoStoreManager.decode("");
        toStringPrefix = SsoStoreManager.decode("");
        noUserTokenMessage = SsoStoreManager.decode("");
        toStringSuffix = SsoStoreManager.decode("");
        hashLabel = SsoStoreManager.decode("");
        tag = SsoStoreManager.decode("");
    }

    public final synchronized void clearCachedCredentials() {
        this.cachedCredentials = null;
    }

    @Override
    public final String toString() {
        // The raw token goes into the string, followed by the identity-based hash code.
        return new StringBuilder(toStringPrefix).append(this.userToken).append(hashLabel).append(hashCode()).append(toStringSuffix).toString();
    }
}
