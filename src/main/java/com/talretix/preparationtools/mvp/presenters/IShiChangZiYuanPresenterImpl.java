/*
 * Passes a list request's RequestParams unchanged to an interactor created along with the
 * presenter, together with an anonymous callback. That callback sends the success or failure
 * JSONObject straight to the view method of the same name, and nothing in the response is read or
 * changed here.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.mvp.model.IShiChangZiYuanInteractor;
import com.talretix.preparationtools.mvp.model.IShiChangZiYuanInteractorImpl;
import com.talretix.preparationtools.mvp.view.IShiChangZiYuanView;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class IShiChangZiYuanPresenterImpl implements IShiChangZiYuanPresenter {
    private IShiChangZiYuanView iShiChangZiYuanView;
    private IShiChangZiYuanInteractor iShiChangZiYuanInteractor;

    public IShiChangZiYuanPresenterImpl(IShiChangZiYuanView iShiChangZiYuanView) {
        this.iShiChangZiYuanView = iShiChangZiYuanView;
        iShiChangZiYuanInteractor = new IShiChangZiYuanInteractorImpl();
    }

    @Override
    public void huoQuShiChangZiYuanLieBiao(RequestParams params) {
        // A new callback is made for each call, so overlapping requests each report on their own
        // to the same view.
        iShiChangZiYuanInteractor.huoQuShiChangZiYuanLieBiao(params, new ZiYuanShiChangCallBack() {
            @Override
            public void huoQuShiChangZiYuanLieBiaoSuccess(JSONObject object) {
                iShiChangZiYuanView.huoQuShiChangZiYuanLieBiaoSuccess(object);
            }

            @Override
            public void huoQuShiChangZiYuanLieBiaoFail(JSONObject object) {
                iShiChangZiYuanView.huoQuShiChangZiYuanLieBiaoFail(object);
            }
        });
    }
}
