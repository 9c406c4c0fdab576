/*
 * Declares the view and presenter for a merged home screen. The presenter loads index data for a
 * xueDuan id and the user's bound XueKe and XueDuan. The view receives banner, PinDao and
 * YouZhiZiYuan lists, two XueKe lists, and either the bound ids or a failure message.
 */
package com.talretix.preparationtools.mvp.contract;

import com.talretix.preparationtools.base.IBaseView;
import com.talretix.preparationtools.base.IPresenter;
import com.talretix.preparationtools.entity.HuoQuSouSuoZiYuanEntity;

import java.util.ArrayList;
import java.util.List;

public interface First_MergeContract {
    interface View extends IBaseView{
        void initAnimCircleIndicator(List<HuoQuSouSuoZiYuanEntity.BannerlistBean> bannerlist);
        void huoquXueKeSuccess(ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> xueKeLeiXingList,ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> mXueKeListBeans);
        void initAnimCircleIndicator_PinDao(List<HuoQuSouSuoZiYuanEntity.PinDaoListBean> pinDaoList);
        /**
         * The XueDuan id arrives as a String while the XueKe id is a boxed Integer that can hold
         * null.
         */
        void getUserBindXueKeXueDuanSuccess(String xueDuanId, Integer xueKeId);

        void initAnimCircleIndicator_Quality_Rescorces(List<HuoQuSouSuoZiYuanEntity.YouZhiZiYuanList> youZhiZiYuanArrayList);

        void getUserBindXueKeXueDuanFail(String msg);
    }

    interface Presenter extends IPresenter<View>{
        /**
         * The xueDuan id is an int here but a String in getUserBindXueKeXueDuanSuccess, so values
         * passed between the two need converting.
         */
        void huoQuSouSuoZiYuanIndex(int xueDuanId);
        void getUserBindXueKeXueDuan(String areaCode, boolean show, int srcForActivity);
    }

}
