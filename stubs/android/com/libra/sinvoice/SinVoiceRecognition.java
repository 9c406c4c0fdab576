// Stand-in for com.libra.sinvoice.SinVoiceRecognition (SinVoice, not served; it hears text sent as sound through
// the microphone and native code): there is no microphone here, so a started recognizer hears nothing.
// feedRecognizedTextForTest is for tests only: it delivers text as if heard, start, each character, end.
package com.libra.sinvoice;

import android.content.Context;

public class SinVoiceRecognition {
    private Listener listener;
    private boolean started;

    public void init(Context context) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** tokenCount and readFromFile choose the library's decoding; nothing is decoded here. */
    public void start(int tokenCount, boolean readFromFile) {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void uninit() {
        started = false;
    }

    /** Test-only: what the device would report on hearing text; ignored unless started. */
    public void feedRecognizedTextForTest(String text) {
        if (!started || listener == null) {
            return;
        }
        listener.onSinVoiceRecognitionStart();
        for (char ch : text.toCharArray()) {
            listener.onSinVoiceRecognition(ch);
        }
        listener.onSinVoiceRecognitionEnd(0);
    }

    public interface Listener {
        void onSinVoiceRecognitionStart();

        void onSinVoiceRecognition(char ch);

        void onSinVoiceRecognitionEnd(int result);
    }
}
