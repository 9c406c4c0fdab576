/*
 * Calls the subclass's initPresenter after BaseActivity.onCreate, and detaches mPresenter before
 * BaseActivity.onDestroy.
 */
package com.talretix.preparationtools.base;

import android.os.Bundle;

public abstract class BasePresenterActivity<T extends BasePresenter> extends BaseActivity {
    public T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this leaves mPresenter null, onDestroy skips detaching.
        initPresenter();
    }

    /**
     * 初始化 Presenter
     */
    protected abstract void initPresenter();


    @Override
    protected void onDestroy() {
        if (mPresenter != null) mPresenter.detachView();
        super.onDestroy();
    }
}
