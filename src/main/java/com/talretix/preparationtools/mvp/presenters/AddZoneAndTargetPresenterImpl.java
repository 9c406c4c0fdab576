/*
 * Sends each selection request asynchronously through the OkhttpRequestManager singleton and
 * reports the outcome to the callback given at construction. Each method builds a parameter map,
 * sends it, and parses the JSON reply with fastjson into a bean. When the reply code is 1, a
 * non-empty list goes to the matching success method, and an empty list goes to the matching
 * failure method with a fixed message. Any other code passes the server's message to the failure
 * method. The four lookups use request mode 2, and postSelect uses mode 1.
 */
package com.talretix.preparationtools.mvp.presenters;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.entity.AddAssessDetailResultBean;
import com.talretix.preparationtools.entity.SelectZoneBean;
import com.talretix.preparationtools.entity.ShuipingBean;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.OkhttpRequestManager;

import java.util.HashMap;

public class AddZoneAndTargetPresenterImpl implements AddZoneAndTargetPresenter {
    /**
     * All results are delivered to this single callback, so every request made through one
     * presenter reports to the same receiver.
     */
    private AddZoneAndTargetPresenter.GetNetDataCallBack mGetNetDataCallBack;
    private Context mComtext;

    public AddZoneAndTargetPresenterImpl(Context mComtext,GetNetDataCallBack aGetNetDataCallBack) {
        this.mComtext = mComtext;
        this.mGetNetDataCallBack = aGetNetDataCallBack;
    }
    @Override
    public void getZoneNetData(String mClss, String mOrgId) {
        HashMap<String, Object> mParms = new HashMap<>();
        mParms.put("classId", mClss);
        mParms.put("orgId", mOrgId);
        //获取领域
        OkhttpRequestManager.getInstance(mComtext).requestAsyn(APPFINAL.TALRETIX_GET_FINDDOMAINLISTBYWDCLASS, 2, mParms, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The reply is parsed before any check, so a body that is not valid JSON for
                // SelectZoneBean makes parseObject throw inside the callback.
                SelectZoneBean mSelectZoneBean = JSON.parseObject(result.toString(), SelectZoneBean.class);
                if (mSelectZoneBean.code == 1) {
                    // A code of 1 alone does not count as success. An empty data list is turned
                    // into a failure with a fixed text.
                    if (!mSelectZoneBean.data.isEmpty()) {
                        mGetNetDataCallBack.getZoneNetDataSuccess(mSelectZoneBean.data);
                    }else {
                        mGetNetDataCallBack.getZoneNetDataFail("没有可选择的领域");
                    }
                } else {
                    mGetNetDataCallBack.getZoneNetDataFail(mSelectZoneBean.message);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // The transport error text is dropped, and a fixed message is sent instead. The
                // same happens in the next two lookups.
                mGetNetDataCallBack.getZoneNetDataFail("请求失败");
            }
        });
    }


    @Override
    public void getZhiliaoNetData(String zoneId) {
        HashMap<String, Object> mParms = new HashMap<>();
        // The domain is sent under the key domainId, even though the argument is called zoneId.
        mParms.put("domainId", zoneId);
        //获取指标
        OkhttpRequestManager.getInstance(mComtext).requestAsyn(APPFINAL.TALRETIX_GET_FINDPOINTLISTBYDOMAINID, 2, mParms, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                SelectZoneBean mSelectZoneBean = JSON.parseObject(result.toString(), SelectZoneBean.class);
                if (mSelectZoneBean.code == 1) {
                    if (!mSelectZoneBean.data.isEmpty()){
                        mGetNetDataCallBack.getZhiliaoNetDataSuccess(mSelectZoneBean.data);
                    }else {
                        mGetNetDataCallBack.getZhiliaoNetDataFail("没有可选择的指标");
                    }

                } else {
                    mGetNetDataCallBack.getZhiliaoNetDataFail(mSelectZoneBean.message);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                mGetNetDataCallBack.getZhiliaoNetDataFail("请求失败");
            }
        });
    }

    @Override
    public void getShuiPingLieBiaoNetData(String shuipingId) {
        HashMap<String, Object> mParms = new HashMap<>();
        // This lookup sends its id under horizationId, the same key that getShuiPingDetails uses.
        mParms.put("horizationId", shuipingId);
        //获取水平列表
        OkhttpRequestManager.getInstance(mComtext).requestAsyn(APPFINAL.TALRETIX_GET_FINDHORIZATIONLISTBYPOINTID, 2, mParms, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                SelectZoneBean mSelectZoneBean = JSON.parseObject(result.toString(), SelectZoneBean.class);
                if (mSelectZoneBean.code == 1) {
                    if (!mSelectZoneBean.data.isEmpty()){
                        mGetNetDataCallBack.getShuiPingLieBiaoNetDataSuccess(mSelectZoneBean.data);
                    }else{
                        mGetNetDataCallBack.getShuiPingLieBiaoNetDataFail("没有课选择的水平");
                    }

                } else {
                    mGetNetDataCallBack.getShuiPingLieBiaoNetDataFail(mSelectZoneBean.message);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                mGetNetDataCallBack.getShuiPingLieBiaoNetDataFail("请求失败");
            }
        });
    }

    @Override
    public void getShuiPingDetails(String mHoriz) {
        HashMap<String, Object> mParms = new HashMap<>();
        mParms.put("horizationId", mHoriz);
        //获取水平详情
        OkhttpRequestManager.getInstance(mComtext).requestAsyn(APPFINAL.TALRETIX_GET_FINDUNSCRAMBLEANDEXAMPLEVOBYHORIZATIONID, 2, mParms, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The reply is parsed into ShuipingBean instead of SelectZoneBean, because the
                // details are delivered as ShuipingBean.DataBean items.
                ShuipingBean mShuipingBean = JSON.parseObject(result.toString(), ShuipingBean.class);
                if (mShuipingBean.code == 1) {
                    if (!mShuipingBean.data.isEmpty()){
                        mGetNetDataCallBack.getShuiPingDetails(mShuipingBean.data);
                    }else{
                        // The details request has no failure method of its own, so its empty,
                        // error-code and transport failures all arrive at getZoneNetDataFail.
                        mGetNetDataCallBack.getZoneNetDataFail("无水平详情");
                    }

                } else {
                    mGetNetDataCallBack.getZoneNetDataFail(mShuipingBean.message);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Unlike the first three lookups, this passes the transport's own error text
                // through unchanged.
                mGetNetDataCallBack.getZoneNetDataFail(errorMsg);
            }
        });
    }


    @Override
    public void postSelect(HashMap<String, Object> mParms) {
        //评价学生
        OkhttpRequestManager.getInstance(mComtext).requestAsyn(APPFINAL.TALRETIX_POST_ADDASSESSDETAIL, 1, mParms, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                AddAssessDetailResultBean mddAssessDetailResultBean = JSON.parseObject(result.toString(), AddAssessDetailResultBean.class);
                // The server message is forwarded on both outcomes, so the text shown on success
                // comes from the server.
                if (mddAssessDetailResultBean.code == 1) {
                    mGetNetDataCallBack.postSelectSuccess(mddAssessDetailResultBean.message);
                } else {
                    mGetNetDataCallBack.postSelectFail(mddAssessDetailResultBean.message);
                }
            }
            @Override
            public void onReqFailed(String errorMsg) {
                mGetNetDataCallBack.postSelectFail(errorMsg);
            }
        });
    }

}
