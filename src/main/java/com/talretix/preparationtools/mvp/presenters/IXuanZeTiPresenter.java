/*
 * Both steps take no arguments and return nothing, so their inputs live in the implementation.
 */
package com.talretix.preparationtools.mvp.presenters;

/**
 * 选择题页面的Presenter：先设置WebView，再加载题目。
 */
public interface IXuanZeTiPresenter {
    void webViewSettring();

    void loadData();
}
