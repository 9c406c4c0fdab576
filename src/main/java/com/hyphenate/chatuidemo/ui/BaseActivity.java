package com.hyphenate.chatuidemo.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the chat screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The title bar's back button (android:onClick="back").
     */
    public void back(View view) {
        finish();
    }
}
