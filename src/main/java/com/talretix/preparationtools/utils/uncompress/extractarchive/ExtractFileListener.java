package com.talretix.preparationtools.utils.uncompress.extractarchive;

/**
 * Told by ExtractFile, on the main thread, whether an archive was unpacked.
 */
public interface ExtractFileListener {

    void onExtraFileSucceed();

    void onExtraFileFailed();
}
