package com.talretix.preparationtools.utils;

import android.content.Context;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP calls, to be made off the main thread.
 */
public class HttpUtil {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * GET url with the map as query parameters; returns the response body. A status other than
     * 200 throws an IOException.
     */
    public static String submitDataByHttpClientDoGet(Map<String, String> map, String url, Context context) throws IOException {
        StringBuilder sb = new StringBuilder(url);
        if (map != null && !map.isEmpty()) {
            sb.append('?');
            boolean first = true;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (!first) {
                    sb.append('&');
                }
                first = false;
                sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        try (Response response = client.newCall(new Request.Builder().url(sb.toString()).get().build()).execute()) {
            if (response.code() != 200) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
