package com.talretix.preparationtools.interface_;

/**
 * Result of NetUtils.doPost: the raw JSON text, a failure, or upload/download progress.
 */
public interface HttpCallBack {
    void onOk(String json);

    void onFail(String error, Throwable throwable);

    void onProgress(int bytesWritten, int totalSize);
}
