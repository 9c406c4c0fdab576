/*
 * Fetches the channel list by POST and reports it to a presenter callback. An HTTP success whose
 * body carries a code other than "1" is treated as a failure. One handler instance is reused, and
 * its callBack field is overwritten on each request.
 */
package com.talretix.preparationtools.mvp.model;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HuoQuPinDaoLieBiaoEntity;
import com.talretix.preparationtools.mvp.presenters.IHuoQuPinDaoLieBiaoPresenter;
import com.talretix.preparationtools.utils.SysooLin;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class IHuoQuPinDaoLieBiaoInteractorImpl implements IHuoQuPinDaoLieBiaoInteractor {

    private HuoQuPinDaoLieBiaoHandler huoQuPinDaoLieBiaoHandler = new HuoQuPinDaoLieBiaoHandler();

    @Override
    public void huoQuPinDaoLieBiao(RequestParams params, IHuoQuPinDaoLieBiaoPresenter.HuoQuPinDaoLieBiaoCallBack callBack) {

        huoQuPinDaoLieBiaoHandler.callBack = callBack;
        SysooLin.i(APPFINAL.appHuoQuPinDaoLieBiao + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.appHuoQuPinDaoLieBiao, params, huoQuPinDaoLieBiaoHandler);

    }

    private class HuoQuPinDaoLieBiaoHandler extends JsonHttpResponseHandler {

        public IHuoQuPinDaoLieBiaoPresenter.HuoQuPinDaoLieBiaoCallBack callBack;

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // The body is parsed into HuoQuPinDaoLieBiaoEntity only to read its code; both
            // callbacks still receive the raw JSONObject. For example, a reply with code "0" goes
            // to huoQuPinDaoLieBiaoFail even with HTTP 200.
            HuoQuPinDaoLieBiaoEntity huoQuPinDaoLieBiaoEntity = JSON.parseObject(response.toString(), HuoQuPinDaoLieBiaoEntity.class);
            if (huoQuPinDaoLieBiaoEntity.getCode().equals("1")) {
                callBack.huoQuPinDaoLieBiaoSuccess(response);
            } else {
                callBack.huoQuPinDaoLieBiaoFail(response);
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // HTTP or parse failures reach the same fail method as a non-"1" code, so the callback
            // cannot tell these cases apart by which method was called.
            callBack.huoQuPinDaoLieBiaoFail(errorResponse);
        }
    }

}
