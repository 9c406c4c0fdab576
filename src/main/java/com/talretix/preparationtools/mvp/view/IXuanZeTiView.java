/*
 * Two page steps: applying the WebView settings and loading the question data.
 */
package com.talretix.preparationtools.mvp.view;

/**
 * Choice question page.
 */
public interface IXuanZeTiView {
    void initWebViewSetting();

    void loadData();
}
