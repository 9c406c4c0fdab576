/*
 * Passes detail requests for an item id from the view to an interactor and hands each reply
 * straight back to that same view. There are two request kinds, a normal one and a preview one.
 * Both end in the same pair of view callbacks, so the view gets the reply's JSON but cannot tell
 * which request produced it. Beyond its two collaborators, the presenter keeps no state.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.mvp.model.IXueXiDanMuLuFuJianXiangQingInteractor;
import com.talretix.preparationtools.mvp.model.IXueXiDanMuLuFuJianXiangQingInteractorImpl;
import com.talretix.preparationtools.mvp.view.IXueXiDanMuLuFuJianXiangQingView;

import org.json.JSONObject;

public class IXueXiDanMuLuFuJianXiangQingPresenterImpl implements IXueXiDanMuLuFuJianXiangQingPresenter {

    private IXueXiDanMuLuFuJianXiangQingInteractor iXueXiDanMuLuFuJianXiangQingInteractor;
    private IXueXiDanMuLuFuJianXiangQingView iXueXiDanMuLuFuJianXiangQingView;


    /**
     * The presenter builds its own interactor here rather than taking one in, so each presenter
     * works with a fresh IXueXiDanMuLuFuJianXiangQingInteractorImpl. The view passed in receives
     * every later callback.
     */
    public IXueXiDanMuLuFuJianXiangQingPresenterImpl(IXueXiDanMuLuFuJianXiangQingView iXueXiDanMuLuFuJianXiangQingView) {
        this.iXueXiDanMuLuFuJianXiangQingInteractor = new IXueXiDanMuLuFuJianXiangQingInteractorImpl();
        this.iXueXiDanMuLuFuJianXiangQingView = iXueXiDanMuLuFuJianXiangQingView;
    }

    @Override
    public void huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App(String modelId) {
        iXueXiDanMuLuFuJianXiangQingInteractor.huoQuXueXiDanMuLuFuJianXiangQingChuLiH5App(modelId, new HuoQuXiangQing() {
            @Override
            public void IXueXiDanMuLuFuJianXiangQingSuccess(JSONObject jsonObject) {
                iXueXiDanMuLuFuJianXiangQingView.IXueXiDanMuLuFuJianXiangQingSuccess(jsonObject);
            }

            @Override
            public void IXueXiDanMuLuFuJianXiangQingFail(JSONObject jsonObject) {
                iXueXiDanMuLuFuJianXiangQingView.IXueXiDanMuLuFuJianXiangQingFail(jsonObject);
            }
        });
    }

    @Override
    public void huoQuPreviewXueXiDanMuLuFuJianXiangQingChuLiH5App(String modelId) {
        // The preview reply goes to the same view success and fail methods as the normal request
        // above.
        iXueXiDanMuLuFuJianXiangQingInteractor.huoQuPreviewXueXiDanMuLuFuJianXiangQingChuLiH5App(modelId, new HuoQuPreviewXiangQing() {
            @Override
            public void IXueXiDanMuLuFuJianXiangQingSuccess(JSONObject jsonObject) {
                iXueXiDanMuLuFuJianXiangQingView.IXueXiDanMuLuFuJianXiangQingSuccess(jsonObject);
            }

            @Override
            public void IXueXiDanMuLuFuJianXiangQingFail(JSONObject jsonObject) {
                iXueXiDanMuLuFuJianXiangQingView.IXueXiDanMuLuFuJianXiangQingFail(jsonObject);
            }
        });
    }
}
