/*
 * Drives three resource actions for a view, each keyed by the resource id given at construction.
 * Each to-method calls the interactor with this presenter as the listener, and the interactor
 * reports back through the HuoQuAndOpenResPM methods. Successes arrive as BaseEntity and failures
 * as FailData, and each is forwarded only while the view field is not null. The token call also
 * sends the MyResc info, while the other two send only the id.
 */
package com.talretix.preparationtools.mvp.presenters;

import android.content.Context;

import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.interface_.HuoQuAndOpenResPM;
import com.talretix.preparationtools.mvp.model.HuoQuAndOpenSendResInterractor;
import com.talretix.preparationtools.mvp.view.HuoQuAndOpenSendResView;

import in.srain.cube.request.FailData;

public class IHuoQuAndOpenSendResPresenterImpl implements HuoQuAndOpenResPM {

    Context context;
    HuoQuAndOpenSendResView huoQuAndOpenSendResView;
    HuoQuAndOpenSendResInterractor huoQuAndOpenSendResInterractor;
    /**
     * Set once in the constructor and used by every request, so a different resource needs a new
     * presenter.
     */
    String resId;

    MyResc resourceInfo;

    public IHuoQuAndOpenSendResPresenterImpl(Context context, HuoQuAndOpenSendResView huoQuAndOpenSendResView,String resId, MyResc resourceInfo ) {
        this.context = context;
        this.huoQuAndOpenSendResView = huoQuAndOpenSendResView;
        this.huoQuAndOpenSendResInterractor = new HuoQuAndOpenSendResInterractor();
        this.resId = resId;
        this.resourceInfo=resourceInfo;
    }


    public void toYanZhengToken(){
        this.huoQuAndOpenSendResInterractor.yanZhengToken(resId,resourceInfo,this);
    }

    public void toHuoQuShiChangZiYuan(){
        this.huoQuAndOpenSendResInterractor.huoQuShiChangZiYuan(resId, this);
    }

    public void toYiYueDuFaSongDeZiYuan(){
        this.huoQuAndOpenSendResInterractor.yiYueDuFaSongDeZiYuan(resId, this);
    }


    @Override
    public void yanZhengTokenSuccess(BaseEntity object) {
        // Each callback checks the view first, so results arriving when the field is null are
        // dropped instead of throwing.
        if (huoQuAndOpenSendResView != null){
            huoQuAndOpenSendResView.yanZhengTokenSuccess(object);
        }
    }

    @Override
    public void yanZhengTokenfail(FailData object) {
        if (huoQuAndOpenSendResView != null){
            huoQuAndOpenSendResView.yanZhengTokenfail(object);
        }
    }

    @Override
    public void huoQuShiChangZiYuanSuccess(BaseEntity object) {
        if (huoQuAndOpenSendResView != null){
            huoQuAndOpenSendResView.huoQuShiChangZiYuanSuccess(object);
        }
    }

    @Override
    public void huoQuShiChangZiYuanFail(FailData object) {
        if (huoQuAndOpenSendResView != null){
            huoQuAndOpenSendResView.huoQuShiChangZiYuanFail(object);
        }
    }

    @Override
    public void yiYueDuFaSongDeZiYuan() {

    }


}
