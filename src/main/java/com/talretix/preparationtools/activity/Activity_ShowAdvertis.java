/*
 * Loads the given URL in a WebView with JavaScript enabled. Both the on-screen back button and the
 * system back key go through onBackPressed.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talretix.preparationtools.R;

/**
 * Shows an advert's page ("url") under its "title". Opened from the launch screen
 * (ISINDEXJUMP true), leaving it goes on to the main screen.
 */
public class Activity_ShowAdvertis extends BaseActivity {
    public static final String ISINDEXJUMP = "isIndexJump";
    private WebView wv_advertis;
    private TextView tv_title;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_show_advertis);
    }

    @Override
    public void initView() {
        wv_advertis = (WebView) findViewById(R.id.wv_advertis);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {
        findViewById(R.id.ib_back).setOnClickListener(this);
        tv_title.setText(getIntent().getStringExtra("title"));
        wv_advertis.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an external browser.
        wv_advertis.setWebViewClient(new WebViewClient());
        wv_advertis.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        // Only ib_back has this listener, so every click here means back.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Without the flag the screen just closes and returns to whatever opened it.
        if (getIntent().getBooleanExtra(ISINDEXJUMP, false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
