/*
 * Builds the service URLs for the current environment from static string parts that are filled
 * when the class loads. A stored environment code picks among three path or suffix variants, and
 * ordinals 2 and 3 share one variant. In buildEndpoint a stored override string replaces the
 * environment suffix. getUrl caches its result on the instance, while getEndpoint rebuilds through
 * buildEndpoint on every call. Both turn a MalformedURLException into an IllegalStateException
 * that carries urlErrorMessage.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.DefaultPreferences;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import app.endpoint.EndpointProvider;

import java.net.MalformedURLException;
import java.net.URL;

public final class EndpointUrls implements EndpointProvider {
    static String environmentPrefKey = "";
    static String defaultEnvSuffix = "";
    static String firstEnvSuffix = "";
    static String secondEnvSuffix = "";
    static String overridePrefKey = "";
    static String defaultPath = "";
    static String firstPath = "";
    static String secondPath = "";
    static String urlSuffix = "";
    static String baseUrl = "";
    static String urlErrorMessage = "";
    static String logTag = "";
    static String environmentLogTag = "";
    static String environmentLogMessage = "";
    static String overrideLogPrefix = "";

    public final Context context;
    public final PlatformClientContext platformContext;
    public URL cachedUrl;
    public URL fallbackUrl;

    static {
        initStrings(false);
    }

    /**
     * Passing true runs the whole assignment block twice: once through the nested call with false,
     * then once more here.
     */
    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        overridePrefKey = SubscriptionCompanion.decode("");
        secondPath = SubscriptionCompanion.decode("");
        environmentLogTag = SubscriptionCompanion.decode("");
        secondEnvSuffix = SubscriptionCompanion.decode("");
        environmentLogMessage = SubscriptionCompanion.decode("");
        baseUrl = SubscriptionCompanion.decode("");
        defaultPath = SubscriptionCompanion.decode("");
        overrideLogPrefix = SubscriptionCompanion.decode("");
        firstPath = SubscriptionCompanion.decode("");
        environmentPrefKey = SubscriptionCompanion.decode("");
        firstEnvSuffix = SubscriptionCompanion.decode("");
        urlSuffix = SubscriptionCompanion.decode("");
        logTag = SubscriptionCompanion.decode("");
        defaultEnvSuffix = SubscriptionCompanion.decode("");
        urlErrorMessage = SubscriptionCompanion.decode("");
    }

    public final String buildEndpoint(String extra) {
        StringBuilder sb = new StringBuilder(baseUrl);

        // A non-empty string stored under overridePrefKey is appended in place of any environment
        // suffix; the empty default makes a missing entry take the environment branch.
        String overrideUrl = DefaultPreferences.getString(this.context, overridePrefKey, "");
        if (!TextUtils.isEmpty(overrideUrl)) {
            // The override is logged only when Log.b is set; the URL is built the same way either
            // way.
            if (Log.b) {
                String message = overrideLogPrefix + overrideUrl;
                Log.a(logTag, message);
            }
        } else {
            // Set before the switch so that an ordinal outside 0 to 3 still yields
            // defaultEnvSuffix; for ordinal 1 and extra "x" the result is baseUrl + firstEnvSuffix
            // + "x".
            overrideUrl = defaultEnvSuffix;
            EnvironmentType environmentType = getEnvironment(this.context);
            switch (environmentType.ordinal()) {
                case 0: overrideUrl = defaultEnvSuffix; break;
                case 1: overrideUrl = firstEnvSuffix; break;
                case 2: case 3: overrideUrl = secondEnvSuffix; break;
            }
        }
        sb.append(overrideUrl);
        // A null extra adds nothing, which is how getEndpoint calls this method.
        if (extra != null) {
            sb.append(extra);
        }
        return sb.toString();
    }


    // Looks up the stored environment code; unknown or missing codes fall back to the default.
    public static EnvironmentType getEnvironment(Context ctx) {
        EnvironmentType type = EnvironmentType.DEFAULT;
        // -1 stands for no stored value; any negative stored code is treated the same way and
        // skips the search.
        int code = DefaultPreferences.getInt(ctx, environmentPrefKey, -1);
        if (code >= 0) {
            for (EnvironmentType e : EnvironmentType.values()) {
                if (e.code == code) {
                    type = e;
                    break;
                }
            }
        }
        // The chosen type is logged on every lookup, including each buildEndpoint call and each
        // uncached getUrl call.
        Object[] params = {type};
        Log.a(environmentLogTag, environmentLogMessage, params);
        return type;
    }

    public EndpointUrls(PlatformClientContext platformContext) {
        // The context is taken from platformContext once and used for every preference read.
        this.context = platformContext.d();
        this.platformContext = platformContext;
    }

    public final URL getUrl() {
        URL cachedUrl = this.cachedUrl;
        // After the first success the environment is not read again, so a changed environment code
        // does not affect this instance's getUrl.
        if (cachedUrl != null) return cachedUrl;

        StringBuilder sb = new StringBuilder(baseUrl);
        String path = defaultPath;
        switch (getEnvironment(this.context).ordinal()) {
            case 0: path = defaultPath; break;
            case 1: path = firstPath; break;
            case 2: case 3: path = secondPath; break;
        }
        // For ordinal 2 or 3 this gives baseUrl + secondPath + urlSuffix.
        sb.append(path).append(urlSuffix);
        try {
            cachedUrl = new URL(sb.toString());
            this.cachedUrl = cachedUrl;
            return cachedUrl;
        } catch (MalformedURLException ex) {
            throw new IllegalStateException(urlErrorMessage, ex);
        }
    }

    /** The endpoint of the GraphQL requests: the base URL with the environment's suffix or the override. */
    public final URL getEndpoint() {
        // Not cached: each call reads the override and environment preferences again.
        try {
            return new URL(buildEndpoint(null));
        } catch (MalformedURLException ex) {
            throw new IllegalStateException(urlErrorMessage, ex);
        }
    }
}
