/*
 * post writes a multipart body by hand on the calling thread and returns the raw response text.
 * The GET helpers run on a new thread with DefaultHttpClient and deliver results through
 * mainHandler on the main thread. The cookie flow is ordered: doGetWithCookie starts with an empty
 * cookie store and hands it to onSucceed, and passing that store to doGetWithPutCookie sends the
 * same session cookies with the next request.
 */
package com.talretix.preparationtools.utils;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

/**
 * Plain HTTP calls outside the app's usual clients: a blocking multipart POST, and GETs that keep
 * the server session's cookies between calls (code request, then bind with the same session).
 */
public class FileUpload {

    /**
     * Bound to the main looper, so each doGet callback runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Blocking multipart/form-data POST of the text params and the files (either may be null);
     * returns the response body. Call it off the main thread.
     */
    public static String post(String actionUrl, Map<String, String> params, Map<String, File> files) throws IOException {
        // A random boundary is unlikely to appear inside any part. The header and every delimiter
        // below must use this same value.
        String boundary = UUID.randomUUID().toString();
        String lineEnd = "\r\n";
        HttpURLConnection conn = (HttpURLConnection) new URL(actionUrl).openConnection();
        // The read timeout is 30 s; the connect timeout keeps its default.
        conn.setReadTimeout(30 * 1000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Opening the output stream connects, so every request property must be set before this
        // line.
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each text part is the delimiter, a disposition naming the field, its content
                // type, a blank line, the value and CRLF.
                String part = "--" + boundary + lineEnd
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + lineEnd
                        + "Content-Type: text/plain; charset=UTF-8" + lineEnd + lineEnd
                        + entry.getValue() + lineEnd;
                out.write(part.getBytes("UTF-8"));
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                // The file part carries the file's own name and is sent as raw octet-stream bytes.
                String head = "--" + boundary + lineEnd
                        + "Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
                        + file.getValue().getName() + "\"" + lineEnd
                        + "Content-Type: application/octet-stream" + lineEnd + lineEnd;
                out.write(head.getBytes("UTF-8"));
                // A missing file throws FileNotFoundException here, which propagates out of post.
                // A read failure disconnects before rethrowing, and the stream is always closed in
                // finally.
                InputStream is = new FileInputStream(file.getValue());
                try {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    conn.disconnect();
                    throw e;
                } finally {
                    is.close();
                }
                // The CRLF ends the file's bytes before the next delimiter.
                out.write(lineEnd.getBytes("UTF-8"));
            }
        }
        // A boundary followed by "--" marks the last part.
        out.write(("--" + boundary + "--" + lineEnd).getBytes("UTF-8"));
        out.flush();
        out.close();

        // getResponseCode completes the request. HTTP errors raise no exception: for 400 and above
        // the body comes from getErrorStream, which may be null, hence the null check in the loop.
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while (in != null && (len = in.read(buffer)) != -1) {
            result.write(buffer, 0, len);
        }
        conn.disconnect();
        // The body is decoded as UTF-8 whatever charset the server declares.
        return result.toString("UTF-8");
    }

    /** GET url?params in a new session; a 200 answer comes back with the session's cookies. */
    public static void doGetWithCookie(Map<String, String> params, String url, FileUploadCallBack callBack) {
        // A fresh client starts with an empty cookie store, so this opens a new session.
        doGet(new DefaultHttpClient(), params, url, callBack);
    }

    /** GET url?params in the session whose cookies an earlier doGetWithCookie returned. */
    public static void doGetWithPutCookie(CookieStore cookieStore, Map<String, String> params, String url, FileUploadCallBack callBack) {
        DefaultHttpClient client = new DefaultHttpClient();
        // Reusing the store from the earlier call sends back the cookies that call received.
        client.setCookieStore(cookieStore);
        doGet(client, params, url, callBack);
    }

    private static void doGet(final DefaultHttpClient client, final Map<String, String> params, final String url,
                              final FileUploadCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The params are appended after "?". A null params map throws inside encode
                    // and ends in onError.
                    HttpResponse response = client.execute(new HttpGet(url + "?" + encode(params)));
                    final int status = response.getStatusLine().getStatusCode();
                    // The body is read fully on the worker thread, because the entity cannot be
                    // read once the main thread runs.
                    final String body = EntityUtils.toString(response.getEntity(), "UTF-8");
                    // Taken after the response, so it includes any cookies this reply set.
                    final CookieStore cookieStore = client.getCookieStore();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only 200 counts as success. Any other status, such as 302 or 500,
                            // goes to onFailed and the body is dropped.
                            if (status == 200) {
                                callBack.onSucceed(cookieStore, body);
                            } else {
                                callBack.onFailed(status);
                            }
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Every exception, whether network, encoding or null params, arrives
                            // here with code 0.
                            callBack.onError(0, e);
                        }
                    });
                }
            }
        }).start();
    }

    private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are form-encoded: {a="1 2", b="x&y"} gives a=1+2&b=x%26y. An empty
            // map gives "", so the url ends in a bare "?".
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
