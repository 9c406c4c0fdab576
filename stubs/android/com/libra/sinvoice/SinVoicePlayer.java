// Stand-in for com.libra.sinvoice.SinVoicePlayer (SinVoice, not served; it sends text as sound through native
// code and the speaker): the app creates and stops it but plays nothing, so this holds the listener only.
package com.libra.sinvoice;

import android.content.Context;

public class SinVoicePlayer {
    private Listener listener;

    public void init(Context context) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void stop() {
    }

    public void uninit() {
    }

    public interface Listener {
        void onSinVoicePlayStart();

        void onSinVoicePlayEnd();

        void onSinToken(int[] tokens);
    }
}
