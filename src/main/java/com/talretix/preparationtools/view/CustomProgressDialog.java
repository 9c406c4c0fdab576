/*
 * Builds a centered dialog without a title entirely in code: a vertical box with a rounded
 * translucent background, holding a spinner above a line of text. Instances come only from
 * createDialog, and setMessage changes the text line.
 */
package com.talretix.preparationtools.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small dark rounded box with a spinner and a message, shown while a scanned code is looked up.
 */
public class CustomProgressDialog extends Dialog {

    private final TextView mMessage;

    private CustomProgressDialog(Context context) {
        super(context);
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // Sizes are in dp scaled by density: at density 2 the padding is 40 pixels and the corner
        // radius is 16.
        int pad = (int) (20 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setPadding(0, (int) (10 * density), 0, 0);
        box.addView(mMessage);
        setContentView(box);
        // A transparent window background leaves only the rounded box visible, without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }
}
