/*
 * Serves as both the entry point and the result listener for listing and deleting resources. The
 * interactor is constructed with this presenter, so the list and delete calls take no callback
 * argument. Results return through the MyResourcePM methods, each of which hands its JSONObject to
 * the same-named view method.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.interface_.MyResourcePM;
import com.talretix.preparationtools.mvp.model.IMyResourceInteractor;
import com.talretix.preparationtools.mvp.view.MyResourceView;

import org.json.JSONObject;

public class IMyResourcePresenterImpl implements  MyResourcePM{

    MyResourceView myResourceView;

    IMyResourceInteractor myResourceInteractor;

    public IMyResourcePresenterImpl(MyResourceView myResourceView) {
        this.myResourceView = myResourceView;
        myResourceInteractor = new IMyResourceInteractor(this);
    }

    /**
     * All twelve paging and filter values go to the interactor in the same order; the boxed
     * Integer and String arguments are not checked here, so nulls pass straight through.
     */
    public void huoquWoDeZiYuan(int page, int pageSize, Integer type, String searchKey, Integer shenHeZhuangTai
            , Integer xueKeId, Integer nianJiId, Integer orderBy
        ,String ziYuanTiJiaoFanWeiId, String yongHuId_Tea
            , Integer modou, String ziYuanYouLei) {

        myResourceInteractor.huoQuWoDeZiYuan(page, pageSize, type, searchKey, shenHeZhuangTai
                , xueKeId, nianJiId, orderBy,ziYuanTiJiaoFanWeiId, yongHuId_Tea
                , modou, ziYuanYouLei);
    }

    public void deletRes(String resourceId){
        myResourceInteractor.deletRes(resourceId);
    }

    @Override
    public void huoQuWoDeZiYuanSuccess(JSONObject jsonObject) {
        myResourceView.huoQuWoDeZiYuanSuccess(jsonObject);
    }

    @Override
    public void huoQuWoDeZiYuanfail(JSONObject jsonObject) {
        myResourceView.huoQuWoDeZiYuanfail(jsonObject);

    }

    @Override
    public void deleteZiYuanSuccess(JSONObject object) {
        myResourceView.deleteZiYuanSuccess(object);
    }

    @Override
    public void deleteZiYuanfail(JSONObject object) {
        myResourceView.deleteZiYuanfail(object);
    }
}
