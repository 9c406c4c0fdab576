package com.talretix.preparationtools.utils.download;

/**
 * Progress and outcome of a DownloadTask, called on the task's thread.
 */
public interface DownLoadListener {

    /**
     * The download ended. success is code == DownloadTask.SUCCESS; code is SUCCESS (1),
     * URL_ERROR (2, bad link or the server refused), FAILED (3, transfer error) or NO_SPACE (4).
     */
    void onDone(boolean success, int code);

    /** The downloaded percentage, 0-100. */
    void onPercentUpdate(int percent);

    /** The task was cancelled before it finished; onDone is not called. */
    void onCancel();
}
