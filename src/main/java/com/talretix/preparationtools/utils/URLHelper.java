package com.talretix.preparationtools.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Picture addresses as the image loaders need them.
 */
public class URLHelper {

    /** Host of pictures stored by the server under a relative path. */
    private static final String IMAGE_HOST = "http://images.example/";

    /**
     * The address with spaces and non-ASCII characters (Chinese file names) percent-encoded in
     * UTF-8; the URL's own punctuation and existing %XX escapes are kept. Null stays null.
     */
    public static String encodedURL(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < url.length()) {
            int cp = url.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (cp > 0x20 && cp < 0x7f && cp != '"' && cp != '<' && cp != '>' && cp != '\\'
                    && cp != '^' && cp != '`' && cp != '{' && cp != '|' && cp != '}') {
                sb.append(ch);
            } else {
                try {
                    sb.append(URLEncoder.encode(ch, "UTF-8").replace("+", "%20"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(ch);
                }
            }
            i += ch.length();
        }
        return sb.toString();
    }

    /** An http(s) address unchanged; a relative path on the image host, encoded. */
    public static String getFullUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return encodedURL(url);
        }
        return encodedURL(IMAGE_HOST + (url.startsWith("/") ? url.substring(1) : url));
    }
}
