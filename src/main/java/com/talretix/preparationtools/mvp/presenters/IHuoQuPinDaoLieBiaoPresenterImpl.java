/*
 * Passes a list request's RequestParams unchanged to an interactor built in the constructor, with
 * an anonymous callback that sends the success or failure JSONObject to the view method of the
 * same name. One view and one interactor are held for the presenter's life, and each call to
 * huoQuPinDaoLieBiao starts a separate request with its own callback instance.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.mvp.model.IHuoQuPinDaoLieBiaoInteractor;
import com.talretix.preparationtools.mvp.model.IHuoQuPinDaoLieBiaoInteractorImpl;
import com.talretix.preparationtools.mvp.view.IHuoQuPinDaoLieBiaoView;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class IHuoQuPinDaoLieBiaoPresenterImpl implements IHuoQuPinDaoLieBiaoPresenter {
    private IHuoQuPinDaoLieBiaoView iHuoQuPinDaoLieBiaoView;
    private IHuoQuPinDaoLieBiaoInteractor iHuoQuPinDaoLieBiaoInteractor;

    public IHuoQuPinDaoLieBiaoPresenterImpl(IHuoQuPinDaoLieBiaoView iHuoQuPinDaoLieBiaoView) {
        this.iHuoQuPinDaoLieBiaoView = iHuoQuPinDaoLieBiaoView;
        iHuoQuPinDaoLieBiaoInteractor = new IHuoQuPinDaoLieBiaoInteractorImpl();
    }

    @Override
    public void huoQuPinDaoLieBiao(RequestParams params) {
        iHuoQuPinDaoLieBiaoInteractor.huoQuPinDaoLieBiao(params, new HuoQuPinDaoLieBiaoCallBack() {
            @Override
            public void huoQuPinDaoLieBiaoSuccess(JSONObject object) {
                iHuoQuPinDaoLieBiaoView.huoQuPinDaoLieBiaoSuccess(object);
            }

            @Override
            public void huoQuPinDaoLieBiaoFail(JSONObject object) {
                iHuoQuPinDaoLieBiaoView.huoQuPinDaoLieBiaoFail(object);
            }
        });
    }
}
