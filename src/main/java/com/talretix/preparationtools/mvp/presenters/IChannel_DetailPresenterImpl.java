/*
 * Relays two list requests from a view to an interactor created in the constructor, and routes
 * each outcome back. Both the first-load call and the load-more call pass their RequestParams
 * unchanged, together with a new anonymous callback. That callback sends its JSONObject, success
 * or failure, straight to the view method of the same name, so no response is parsed here. The
 * presenter keeps one view and one interactor for its whole life.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.mvp.model.IChannel_DetailInteractor;
import com.talretix.preparationtools.mvp.model.IChannel_DetailInteractorImpl;
import com.talretix.preparationtools.mvp.view.IChannel_DetailView;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class IChannel_DetailPresenterImpl implements IChannel_DetailPresenter {
    private IChannel_DetailView iChannel_detailView;
    private IChannel_DetailInteractor iChannel_detailInteractor;

    public IChannel_DetailPresenterImpl(IChannel_DetailView iChannel_detailView) {
        this.iChannel_detailView = iChannel_detailView;
        iChannel_detailInteractor = new IChannel_DetailInteractorImpl();
    }

    @Override
    public void huoQuPinDaoZiYuanLieBiaoYouLeiMu(RequestParams params) {
        iChannel_detailInteractor.huoQuPinDaoZiYuanLieBiaoYouLeiMu(params, new HuoQuPinDaoZiYuanLieBiao() {
            @Override
            public void huoQuPinDaoZiYuanLieBiaoSuccess(JSONObject object) {
                iChannel_detailView.huoQuPinDaoZiYuanLieBiaoSuccess(object);
            }

            @Override
            public void huoQuPinDaoZiYuanLieBiaoFail(JSONObject object) {
                iChannel_detailView.huoQuPinDaoZiYuanLieBiaoFail(object);
            }
        });
    }

    @Override
    public void loadMorePinDaoZiYuanLieBiaoYouLeiMu(RequestParams params) {
        // This follows the same path as the first-load call but uses a separate interactor method
        // and callback type, so the view learns which request a result belongs to from the method
        // that is called.
        iChannel_detailInteractor.loadMorePinDaoZiYuanLieBiaoYouLeiMu(params, new LoadMorePinDaoZiYuanLieBiao() {
            @Override
            public void loadMorePinDaoZiYuanLieBiaoSuccess(JSONObject object) {
                iChannel_detailView.loadMorePinDaoZiYuanLieBiaoSuccess(object);
            }

            @Override
            public void loadMorePinDaoZiYuanLieBiaoFail(JSONObject object) {
                iChannel_detailView.loadMorePinDaoZiYuanLieBiaoFail(object);
            }
        });
    }
}
