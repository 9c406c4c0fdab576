/*
 * Requests pages of a user's personal feed, with PersonalArrairResultInfo as the result type. The
 * cache overload takes the page number from its caller, while the handler overload derives it from
 * the list page info set in the constructor. Both ask for 20 items a page, whatever page size the
 * constructor received. The superclass query hooks are left empty.
 */
package com.talretix.preparationtools.model.datamodel;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.PersonalArrairResultInfo;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestJsonHandler;
import in.srain.cube.request.SimpleRequest;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;
import java.util.Map;

public class PersonalAffairModle extends AbsPagedListDataModel<PersonalArrairResultInfo> implements Serializable {

    public PersonalAffairModle(int numPerPage) {
        mListPageInfo = new ListPageInfo<PersonalArrairResultInfo>(numPerPage);
    }

    @Override
    protected void doQueryData() {

    }

    @Override
    protected void doQueryData(Map<String, ?> params) {

    }

    @Override
    protected void doQueryData(MCacheRequest<BaseEntity> cacheRequest) {

    }

    @Override
    protected void doQueryData(Map<String, ?> params, MCacheRequest<BaseEntity> cacheRequest) {

    }

    /**
     * 获取个人动态
     *
     * @param yongHuId     用户ID
     * @param dangQianYeMa 当前页码
     * @param cacheRequest 缓存请求
     */
    public void huoQuGeRenDongTai(String yongHuId, int dangQianYeMa, MCacheRequest<PersonalArrairResultInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/huoQuGeRenDongTai").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.addQueryData("yongHuId", yongHuId);
        requestData.addQueryData("dangQianYeMa", dangQianYeMa);
        // The page size is fixed at 20, not taken from mListPageInfo.
        requestData.addQueryData("meiYeShuLiang", 20);
        requestData.setRequestUrl(APPFINAL.huoQuGeRenDongTai);
        cacheRequest.send();
    }


    /**
     * 获取其他用户个人动态
     * @param yongHuId 用户id
     * @param mRequestJsonHandler
     */
    public void huoQuGeRenDongTai(String yongHuId, RequestJsonHandler mRequestJsonHandler) {
        SimpleRequest mSimpleRequest = new SimpleRequest(mRequestJsonHandler);
        RequestData mRequestData = mSimpleRequest.getRequestData();
        mRequestData.setRequestUrl(APPFINAL.huoQuGeRenDongTai);
        mRequestData.addQueryData("yongHuId", yongHuId);
        // The page number is the integer quotient of the page info's start by its page size: a
        // start of 40 with 20 per page gives page 2, and a start of 45 also gives 2; a page size
        // of 0 throws ArithmeticException.
        mRequestData.addQueryData("dangQianYeMa", mListPageInfo.getStart()/mListPageInfo.getNumPerPage());
        mRequestData.addQueryData("meiYeShuLiang", 20);
        mSimpleRequest.send();
    }

}
