// Stand-in for com.hyphenate.util.VoiceRecorder (Hyphenate chat SDK). A recorder is a device: this one records nothing,
// it makes an empty .amr file for the recording and counts the seconds between start and stop.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
    private File file;
    private long startTime;
    private boolean recording;

    public VoiceRecorder() {
    }

    public String startRecording(Context context) {
        file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        startTime = System.currentTimeMillis();
        recording = true;
        return file.getAbsolutePath();
    }

    /** Seconds recorded. */
    public int stopRecoding() {
        recording = false;
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }
}
