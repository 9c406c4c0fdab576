/*
 * Every constructor runs the same init, so views made in code and views inflated from XML get
 * identical settings.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for the question, answer and agreement HTML: JavaScript and DOM storage on, links open
 * inside the view.
 */
public class BrowserView extends WebView {

    public BrowserView(Context context) {
        super(context);
        init();
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // With a plain client set, navigations and link clicks load inside this view instead of
        // handing the URL to another app.
        setWebViewClient(new WebViewClient());
    }
}
