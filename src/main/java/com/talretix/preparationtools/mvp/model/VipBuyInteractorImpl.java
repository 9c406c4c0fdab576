/*
 * Implements IVipBuyInteractor with asynchronous HTTP posts on the shared MyApplication.ahc client
 * rather than Retrofit. Each method builds RequestParams, posts to an APPFINAL endpoint, and
 * reports back through the presenter's OnVipBuyCallback. A response parsed by fastjson with code
 * "1" goes to the success callback, and any other code goes to the error callback with the server
 * message. A transport failure goes to the failure callback with its Throwable. The only field is
 * the log tag.
 */
package com.talretix.preparationtools.mvp.model;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuiYuanXiangQingInfo;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.mvp.presenters.IVipBuyPresenter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import org.apache.http.Header;

public class VipBuyInteractorImpl implements IVipBuyInteractor {

    private static final String TAG = "VipBuyInteractorImpl";

    @Override
    public void buyVip(String pinDaoId, Integer pinDaoGouMaiType, final IVipBuyPresenter.OnVipBuyCallback callback) {

        RequestParams params = new RequestParams();
        // The buyer id comes from the user held by MyApplication rather than from a parameter, so
        // getUser_2() must return a user here.
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("pinDaoId", pinDaoId);
        params.put("pinDaoGouMaiType", pinDaoGouMaiType);

        // Logs the endpoint followed by the params in query form; the request itself is still sent
        // as a POST.
        CLog.i(TAG, APPFINAL.yongHuGouMaiChengWeiPinDaoHuiYuan + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.yongHuGouMaiChengWeiPinDaoHuiYuan, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset. It must parse to an
                // object with a non-null code: "1" counts as success, and the server message is
                // passed on in both branches.
                String str = new String(responseBody);
                CLog.i(TAG, str);
                BaseInfo info = JSON.parseObject(str, BaseInfo.class);
                String code = info.getCode();
                if (code.equals("1")) {
                    callback.onVipBuySuccess(info.getMessage());
                } else {
                    callback.onVipBuyError(info.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callback.onVipBuyFailure(error);
            }
        });

    }

    @Override
    public void vipDetail(String pinDaoId, final IVipBuyPresenter.OnVipBuyCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pinDaoId", pinDaoId);

        CLog.i(TAG, APPFINAL.appWoDeZhangHuPinDaoHuiYuanXiangQing + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.appWoDeZhangHuPinDaoHuiYuanXiangQing, params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String str = new String(responseBody);
                        CLog.i(TAG, str);
                        HuiYuanXiangQingInfo info = JSON.parseObject(str,
                                HuiYuanXiangQingInfo.class);
                        // A null parse result is reported as empty before the code is read.
                        if (info == null) {
                            callback.onVipDetailEmpty();
                            return;
                        }
                        String code = info.getCode();
                        // With code "1", the whole parsed info object goes to onVipDetailSuccess;
                        // other codes pass only its message.
                        if (code.equals("1")) {
                            if (info == null) {
                                callback.onVipDetailEmpty();
                            } else {
                                callback.onVipDetailSuccess(info);
                            }
                        } else {
                            callback.onVipDetailError(info.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        callback.onVipDetailFailure(error);
                    }
                });
    }

    @Override
    public void checkYue(String yongHuId, final IVipBuyPresenter.OnVipBuyCallback callback) {

        RequestParams params = new RequestParams();
        params.put("yongHuId", yongHuId);
        // Unlike the other two calls, this request is not logged before sending, and yongHuId
        // comes from the caller.
        MyApplication.ahc.post(APPFINAL.woDeYuE, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                CLog.i(TAG, json);
                YuEResult yuEResult = JSON.parseObject(json, YuEResult.class);
                // The parsed result must be non-null and carry a code. With code "1", the whole
                // result is handed over.
                if (yuEResult.getCode().equals("1")) {
                    callback.onCheckYueSuccess(yuEResult);
                } else {
                    callback.onCheckYueError(yuEResult.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network or HTTP failures skip parsing and go straight to the failure callback
                // with the error.
                callback.onCheckYueFailure(error);
            }
        });
    }

}
