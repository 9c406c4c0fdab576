package com.talretix.preparationtools.interface_;

import android.app.Dialog;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Hands the views of the voice recording dialog to the caller, which wires up recording.
 */
public interface ShowChatTaPeDialogInterface {
	void onSetView(ImageView ivClickClose, ImageView ivClickStarPause, Chronometer tvPlayerTime,
			LinearLayout llTapeSendDissmissLayout, TextView tvTapeQuxiao, TextView tvTapeSend, Dialog dialog);
}
