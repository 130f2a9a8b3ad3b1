// Stand-in for the maker's utility library (com.renrafen.lib): net.NetManager, written from its callers.
package com.renrafen.lib.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Plain HTTP requests with global parameters and the security flags of {@link SecurityController}.
 */
public class NetManager {

    /**
     * Asynchronous result callback.
     */
    public interface FastCallback<T> {
        void onSuccess(Context context, T result);

        void onComplete(Context context);

        void onFailed(Context context, int errorCode, String errorMessage);
    }

    private static final NetManager INSTANCE = new NetManager();

    private static volatile long sConnectTimeoutMillis = TimeUnit.SECONDS.toMillis(10);
    private static volatile long sReadTimeoutMillis = TimeUnit.SECONDS.toMillis(10);
    /** Kept for requests with a body; a GET writes none. */
    private static volatile long sWriteTimeoutMillis = TimeUnit.SECONDS.toMillis(10);

    private volatile Params mGlobalParams;

    private NetManager() {
    }

    public static NetManager getInstance() {
        return INSTANCE;
    }

    public static void setConnectTimeout(Context context, long timeout, TimeUnit unit) {
        sConnectTimeoutMillis = unit.toMillis(timeout);
    }

    public static void setReadTimeout(Context context, long timeout, TimeUnit unit) {
        sReadTimeoutMillis = unit.toMillis(timeout);
    }

    public static void setWriteTimeout(Context context, long timeout, TimeUnit unit) {
        sWriteTimeoutMillis = unit.toMillis(timeout);
    }

    /**
     * Parameters sent before the request's own in every request.
     */
    public void setGlobalParams(Params params) {
        mGlobalParams = params;
    }

    /**
     * Synchronous request; returns the (decrypted) reply body.
     *
     * @param headers extra request headers, may be null
     * @param params  request parameters, may be null
     * @param flags   {@link SecurityController} bits
     * @throws IOException on a non-2xx reply or any I/O failure
     */
    public String fastRequestString(Context context, String url, Method method, Map<String, String> headers,
                                    Params params, int flags) throws IOException {
        String query = SecurityController.secureQuery(Params.encode(mGlobalParams, params), flags);
        String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
        try {
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout((int) sConnectTimeoutMillis);
            connection.setReadTimeout((int) sReadTimeoutMillis);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            return SecurityController.readReply(readAll(connection.getInputStream()), flags);
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
