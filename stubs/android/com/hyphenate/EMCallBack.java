// Stand-in for com.hyphenate.EMCallBack (Hyphenate/Easemob chat SDK; the served one needs native libs and Easemob's
// servers): the answer to an asynchronous chat call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
