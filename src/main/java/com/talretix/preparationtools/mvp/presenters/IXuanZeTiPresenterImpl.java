/*
 * Presenter that passes web-view setup and data loading straight back to its IXuanZeTiView. The
 * constructor also creates a XuanZeTiModel through initUser.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.mvp.model.XuanZeTiModel;
import com.talretix.preparationtools.mvp.view.IXuanZeTiView;

public class IXuanZeTiPresenterImpl implements IXuanZeTiPresenter{
    IXuanZeTiView mIXuanZeTiView;
    XuanZeTiModel mXuanZeTiModel;
    /**
     * The view must not be null, because both methods call it directly.
     */
    public IXuanZeTiPresenterImpl(IXuanZeTiView mIXuanZeTiView) {
        this.mIXuanZeTiView = mIXuanZeTiView;
        initUser();
    }

    @Override
    public void webViewSettring() {
        mIXuanZeTiView.initWebViewSetting();
    }

    @Override
    public void loadData() {
        mIXuanZeTiView.loadData();
    }

    private void initUser() {
        mXuanZeTiModel = new XuanZeTiModel();
    }
}
