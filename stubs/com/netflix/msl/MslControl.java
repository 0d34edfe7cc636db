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
 * identity, the user and the user's authentication data and service tokens go in HTTP headers
 * (X-MSL-Entity, X-MSL-User, X-MSL-UserAuth, X-MSL-ServiceToken-name), and the answer's status, headers and body
 * come back through {@link MessageContext#onResponse}.
 */
public class MslControl {
    public static final String HEADER_ENTITY = "X-MSL-Entity";
    public static final String HEADER_USER = "X-MSL-User";
    public static final String HEADER_USER_AUTH = "X-MSL-UserAuth";
    public static final String HEADER_SERVICE_TOKEN = "X-MSL-ServiceToken-";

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
            String entity = messageContext.getRemoteEntityIdentity();
            if (entity != null) {
                connection.setRequestProperty(HEADER_ENTITY, entity);
            }
            String userId = messageContext.getUserId();
            if (userId != null) {
                connection.setRequestProperty(HEADER_USER, userId);
            }
            ParseError userAuthData = messageContext.getUserAuthData(null, false, false);
            if (userAuthData != null) {
                connection.setRequestProperty(HEADER_USER_AUTH, userAuthData.getUserId() + ":" + userAuthData.getToken());
            }
            VolleyError serviceTokens = new VolleyError();
            messageContext.updateServiceTokens(serviceTokens, false);
            for (Map.Entry<String, byte[]> token : serviceTokens.getServiceTokens().entrySet()) {
                connection.setRequestProperty(HEADER_SERVICE_TOKEN + token.getKey(),
                        Base64.encodeToString(token.getValue(), Base64.NO_WRAP));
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
