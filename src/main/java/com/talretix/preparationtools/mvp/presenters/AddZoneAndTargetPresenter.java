/*
 * Declares four lookups and one evaluation post for a selection screen. The nested callback
 * interface receives each result. Each request has a success method and a failure method that
 * takes a message, except the details request, which has only a success method.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.entity.SelectZoneBean;
import com.talretix.preparationtools.entity.ShuipingBean;

import java.util.HashMap;
import java.util.List;

public interface AddZoneAndTargetPresenter {
    /*
    * 获取可选择的领域
    * */
    void getZoneNetData(String mClss,String mOrgId);
    /*
    * 获取领域下的指标
    * */
    void getZhiliaoNetData(String mDomainId);
    /*
   * 获取水平列表
   * */
    void getShuiPingLieBiaoNetData(String mHoriz);
    /*
    * 获取水平详情
    * */
    void getShuiPingDetails(String mId);
    /*
    * 评价学生
    * */
    void postSelect(HashMap<String, Object> mParms);
    /**
     * The implementation passes a list to a success method only when the reply code is 1 and the
     * list is non-empty. Every other outcome goes to a failure method with a text message.
     */
    public interface GetNetDataCallBack {
        void getZoneNetDataSuccess(List<SelectZoneBean.DataBean> mDataBeen);

        void getZoneNetDataFail(String mS);

        void getZhiliaoNetDataSuccess(List<SelectZoneBean.DataBean> mDataBeen);

        void getZhiliaoNetDataFail(String mS);

        void getShuiPingLieBiaoNetDataSuccess(List<SelectZoneBean.DataBean> mDataBeen);

        void getShuiPingLieBiaoNetDataFail(String mText);

        /**
         * Details have no failure method here. The implementation reports their failures through
         * getZoneNetDataFail.
         */
        void getShuiPingDetails(List<ShuipingBean.DataBean> mShuipings);

        void postSelectSuccess(String mMessage);

        void postSelectFail(String mS);
    }

}
