/*
 * Fetches the logged-in user's channel membership lists over HTTP and passes the outcome to a
 * presenter callback. getVips posts the user's yongHuId to a fixed endpoint through the shared
 * async client on MyApplication. The response handler parses the JSON body into
 * HuoQuHuiYuanLieBiaoResult and calls one of four callback methods: empty, success, error or
 * failure.
 */
package com.talretix.preparationtools.mvp.model;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HuoQuHuiYuanLieBiaoResult;
import com.talretix.preparationtools.mvp.presenters.IVipPresenter;
import com.talretix.preparationtools.utils.ListUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import org.apache.http.Header;

public class VipInteractorImpl implements IVipInteractor {
    private static final String TAG = "VipInteractorImpl";

    @Override
    public void getVips(final IVipPresenter.OnVipCallback callback) {

        RequestParams params = new RequestParams();
        // The user comes from the application singleton, so a user must be set there before this
        // runs.
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        CLog.i(TAG, APPFINAL.huoQuGouMaiPinDaoHeWeiGouMaiPinDaoListApp + "?" + params.toString());

        MyApplication.ahc.post(APPFINAL.huoQuGouMaiPinDaoHeWeiGouMaiPinDaoListApp, params, new
                AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        // Decodes the body with the platform default charset.
                        final String s = new String(bytes);
                        CLog.i(TAG, s);
                        final HuoQuHuiYuanLieBiaoResult resultInfo = JSON.parseObject(s, HuoQuHuiYuanLieBiaoResult.class);
                        // A null parse result is reported as empty, not as an error.
                        if (resultInfo == null) {
                            callback.onVipEmpty();
                            return;
                        }
                        // Only code "1" counts as success. Any other code passes the server's
                        // message on to onVipError.
                        if (resultInfo.getCode().equals("1")) {
                            // Both lists must be empty for an empty result; one non-empty list is
                            // enough for onVipSuccess.
                            if (ListUtil.isEmpty(resultInfo.getWeiGouMaiPinDaoList()) && ListUtil.isEmpty(resultInfo.getPinDaoHuiYuanList())) {
                                callback.onVipEmpty();
                            } else {
                                callback.onVipSuccess(resultInfo);
                            }
                        } else {
                            callback.onVipError(resultInfo.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        // Transport and HTTP failures reach the presenter as the raw throwable,
                        // and the body is not parsed.
                        callback.onVipFailure(throwable);
                    }
                });
    }


}
