// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
// Messages are carried as-is over HTTP (java.net.HttpURLConnection, see MslControl); no MSL encryption or key exchange.
package com.netflix.msl;

import android.util.Base64;
import com.netflix.msl.c.MessageContext;
import com.netflix.msl.c.Request;
import com.netflix.msl.c.VolleyError;
import com.netflix.msl.f.ParseError;
import com.netflix.msl.io.start;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends a message and hands the answer to its context. The message context writes the payload; the sender's
 * identity and service tokens go in HTTP headers (X-MSL-Entity, X-MSL-ServiceToken-name), the user (the current
 * profile) in X-Ngp-Profile and the account's token in X-Ngp-Account, the headers the stand-in game server reads.
 * A token the server issues in X-Ngp-Account is kept for the user it was issued to and sent with that user's later
 * messages, as MSL keeps user id tokens. The answer's status, headers and body come back through
 * {@link MessageContext#onResponse}.
 */
public class MslControl {
    public static final String HEADER_ENTITY = "X-MSL-Entity";
    public static final String HEADER_ACCOUNT = "X-Ngp-Account";
    public static final String HEADER_PROFILE = "X-Ngp-Profile";
    public static final String HEADER_SERVICE_TOKEN = "X-MSL-ServiceToken-";
    /** Marks a message that asks for the server's keys: the stand-in server answers it without keys. */
    public static final String HEADER_HANDSHAKE = "X-MSL-Handshake";

    private final Map<String, String> userTokens = new java.util.HashMap<String, String>();

    /** Whether a token was issued to this user (and kept). */
    public boolean hasUserToken(String userId) {
        synchronized (userTokens) {
            return userTokens.containsKey(userId == null ? "" : userId);
        }
    }

    /**
     * Moves the token issued to {@code userId} to {@code newUserId} (as MSL keeps a user id token for the user it
     * names). It also stays the account's token, sent for a user that has none of its own (a profile being switched to).
     */
    public void renameUser(String userId, String newUserId) {
        synchronized (userTokens) {
            String token = userTokens.remove(userId == null ? "" : userId);
            if (token != null) {
                userTokens.put(newUserId == null ? "" : newUserId, token);
                userTokens.put("", token);
            }
        }
    }

    /** Forgets the tokens issued to the users. */
    public void clearUserTokens() {
        synchronized (userTokens) {
            userTokens.clear();
        }
    }

    public start request(MessageContext messageContext, String url, int timeoutMs) throws MslException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            if (messageContext.isRequestingTokens()) {
                connection.setRequestProperty(HEADER_HANDSHAKE, "1");
            }
            String entity = messageContext.getRemoteEntityIdentity();
            if (entity != null) {
                connection.setRequestProperty(HEADER_ENTITY, entity);
            }
            String userId = messageContext.getUserId();
            String userKey = userId == null ? "" : userId;
            if (userId != null) {
                connection.setRequestProperty(HEADER_PROFILE, userId);
            }
            ParseError userAuthData = messageContext.getUserAuthData(null, false, false);
            String token;
            synchronized (userTokens) {
                token = userAuthData != null ? userAuthData.getToken() : userTokens.get(userKey);
                if (token == null) {
                    token = userTokens.get("");
                }
            }
            if (token != null) {
                connection.setRequestProperty(HEADER_ACCOUNT, token);
            }
            VolleyError serviceTokens = new VolleyError();
            messageContext.updateServiceTokens(serviceTokens, false);
            for (Map.Entry<String, byte[]> serviceToken : serviceTokens.getServiceTokens().entrySet()) {
                connection.setRequestProperty(HEADER_SERVICE_TOKEN + serviceToken.getKey(),
                        Base64.encodeToString(serviceToken.getValue(), Base64.NO_WRAP));
            }
            OutputStream out = connection.getOutputStream();
            Request request = new Request(out);
            try {
                messageContext.write(request);
            } finally {
                request.close();
            }
            int status = connection.getResponseCode();
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && header.getValue() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            if (status < 200 || status > 299) {
                throw new MslMessageException("the server answered HTTP " + status);
            }
            String issued = headers.get(HEADER_ACCOUNT);
            if (issued != null) {
                synchronized (userTokens) {
                    userTokens.put(userKey, issued);
                }
            }
            start header = new start(status, headers);
            InputStream in = connection.getInputStream();
            try {
                messageContext.onResponse(header, in);
            } finally {
                in.close();
            }
            return header;
        } catch (IOException e) {
            throw new MslException("the message could not be carried to " + url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
