// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.Network;
import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.NoConnectionError;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.RetryPolicy;
import com.netflix.android.volley.ServerError;
import com.netflix.android.volley.VolleyError;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Carries a request over HTTP with {@link HttpURLConnection}: the request's method, headers and body out, the status,
 * headers and body back; timeouts and retries follow the request's retry policy. With {@link #c} set the connection
 * follows redirects itself; else each redirect is followed here and told to the request.
 */
public class BasicNetwork implements Network {
    public static volatile boolean c;
    private static final int MAX_REDIRECTS = 5;

    @Override
    public NetworkResponse a(Request<?> request) throws VolleyError {
        long start = System.currentTimeMillis();
        String url = request.p();
        int redirects = 0;
        while (true) {
            HttpURLConnection connection = null;
            try {
                connection = open(request, url);
                int status = connection.getResponseCode();
                if (status == -1) {
                    throw new IOException("no valid HTTP answer");
                }
                Map<String, String> headers = headersOf(connection);
                if (!c && status >= 300 && status < 400 && headers.containsKey("Location") && redirects < MAX_REDIRECTS) {
                    String target = Request.a(url, headers.get("Location"));
                    request.a(target);
                    url = target;
                    redirects++;
                    continue;
                }
                byte[] body = bodyOf(connection, status);
                NetworkResponse response = new NetworkResponse(status, body, headers, System.currentTimeMillis() - start);
                if (status >= 200 && status <= 299) {
                    return response;
                }
                if (status == 401 || status == 403) {
                    retryOrThrow(request, new AuthFailureError(response));
                    continue;
                }
                // Every non-2xx status other than 401 and 403 ends as ServerError here, whereas
                // public Volley's BasicNetwork throws ClientError for 4xx statuses.
                throw new ServerError(response);
            } catch (SocketTimeoutException timeout) {
                // A timeout goes to the retry policy as a plain VolleyError in this stub, whereas
                // public Volley's BasicNetwork passes a TimeoutError.
                retryOrThrow(request, new VolleyError(timeout));
            } catch (IOException io) {
                // Every other IOException becomes NoConnectionError here, whereas public Volley's
                // BasicNetwork does so only when no response arrived, and otherwise builds an
                // error from the status it got.
                throw new NoConnectionError(io);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private static void retryOrThrow(Request<?> request, VolleyError error) throws VolleyError {
        RetryPolicy policy = request.l;
        if (policy == null) {
            throw error;
        }
        policy.a(error);
    }

    private static HttpURLConnection open(Request<?> request, String url) throws IOException, AuthFailureError {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int timeout = request.l != null ? request.l.a() : 2500;
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setInstanceFollowRedirects(c);
        for (Map.Entry<String, String> header : request.f().entrySet()) {
            if (header.getValue() != null) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (request.c == Request.POST) {
            connection.setRequestMethod("POST");
            byte[] body = request.e();
            if (body != null) {
                connection.setDoOutput(true);
                if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", request.d());
                }
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
        } else {
            connection.setRequestMethod("GET");
        }
        return connection;
    }

    private static Map<String, String> headersOf(HttpURLConnection connection) {
        Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null && header.getValue() != null && !header.getValue().isEmpty()) {
                headers.put(header.getKey(), header.getValue().get(0));
            }
        }
        return headers;
    }

    private static byte[] bodyOf(HttpURLConnection connection, int status) throws IOException {
        InputStream raw = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (raw == null) {
            return new byte[0];
        }
        InputStream in = new ControlledInputStream(raw);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
