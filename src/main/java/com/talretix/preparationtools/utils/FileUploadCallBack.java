package com.talretix.preparationtools.utils;

import org.apache.http.client.CookieStore;

/**
 * Results of FileUpload requests, delivered on the main thread.
 */
public interface FileUploadCallBack {

    /** A 200 answer of a cookie-keeping request, with the session's cookies. */
    void onSucceed(CookieStore cookieStore, String string);

    /** A 200 answer. */
    void onSucceed(String string);

    /** The request could not be made. */
    void onError(int code, Exception e);

    /** The server answered with a status other than 200. */
    void onFailed(int errorCode);
}
