/*
 * Shows an evaluation report in a web view. The two ids arrive as intent extras and are appended
 * as query parameters to a fixed report page URL. The progress bar is hidden once the page
 * finishes loading.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.view.BrowserView;

//测评报告：按我的资源Id和测评Id打开报告页面
public class TestReportActivity extends BaseToolBarActivity {
    /**
     * These are the extra keys a caller sets. A missing extra is read as null, and string
     * concatenation puts the text "null" into the URL.
     */
    public static final String WODEZIAYUANID = "woDeZiYuanId";
    public static final String CEPINGID = "cePingId";

    @BindView(R.id.webView)
    BrowserView webView;
    @BindView(R.id.progressBar5)
    ProgressBar progressBar5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_report);
        // Binding must come after setContentView, so that the annotated views exist before they
        // are used below.
        ButterKnife.bind(this);
        String woDeZiYuanId = getIntent().getStringExtra(WODEZIAYUANID);
        String cePingId = getIntent().getStringExtra(CEPINGID);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on each finished page load, so the bar stays hidden after the first one.
                progressBar5.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(APPFINAL.shiJuanCePingBaoGaoHtml + "?woDeZiYuanId=" + woDeZiYuanId + "&cePingId=" + cePingId);
    }

    @Override
    protected int getTitleText() {
        return R.string.test_report;
    }
}
