/*
 * Builds and sends the app's HTTP calls for many server endpoints, and also serves as a paged list
 * model for one listing. Almost every method follows one recipe: set cache time, cache key and
 * setDisableCache(true) on the caller's MCacheRequest, fill its RequestData with a URL from
 * APPFINAL and query or post fields, then call send, so results reach whatever handler the caller
 * attached to that request. Several methods read the signed-in user's yongHuId from the
 * MyApplication singleton at call time instead of taking it as an argument. The paging entry
 * points queryFirst and queryNext delegate to inherited page methods, while doQueryData turns the
 * shared mListPageInfo position into a page number. The two order methods skip MCacheRequest
 * entirely and post through the shared MyApplication.ahc client, reporting to a GenerateOrders
 * callback.
 */
package com.talretix.preparationtools.model.datamodel;

import android.util.Log;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.activity.AreaInfo;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.AccountInfo;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.CityInfo;
import com.talretix.preparationtools.entity.JiaoYiJiLuInfo;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.entity.PraiseList;
import com.talretix.preparationtools.entity.ProvinceInfo;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.entity.TokenInfo;
import com.talretix.preparationtools.entity.WoDeZiYuanYiDuJiLuResult;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.request.MCacheRequest;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.ListPageInfo;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Typed on BaseEntity, so the inherited paged list holds BaseEntity items; the inherited
 * mListPageInfo field carries the paging position and the collected items that doQueryData and
 * queryFirst read.
 */
public class PreparationModel2 extends AbsPagedListDataModel<BaseEntity> implements Serializable {

    /**
     * maxItems goes straight into a new ListPageInfo assigned to the inherited field, which
     * doQueryData and queryFirst later dereference.
     */
    public PreparationModel2(int maxItems) {
        mListPageInfo = new ListPageInfo<>(maxItems);
    }

    @Override
    protected void doQueryData(Map<String, ?> query, MCacheRequest<BaseEntity> request) {
        // Same three-call setup that every MCacheRequest method below repeats: cache time 3, an
        // endpoint-specific key, and setDisableCache(true).
        request.setCacheTime(3).setCacheKey("api/getParise").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.getParise);
        // Copies the caller's filters into the request through the inherited parserMap before the
        // two paging fields are added, so the paging values are appended after them.
        parserMap(requestData, query);
        // Page number is the start offset divided by the page size 20 with integer division: start
        // 0 gives page 0, start 40 gives page 2, and start 45 also gives page 2. This 20 must stay
        // equal to the meiYeShuLiang value on the next line, or the offset and the requested page
        // would drift apart and rows would be skipped or repeated.
        requestData.addQueryData("dangQianYeMa", mListPageInfo.getStart() / 20);
        requestData.addQueryData("meiYeShuLiang", 20);
        request.send();
    }

    /**
     * Sends only what the caller's map holds, via parserMap, with no fixed fields of its own; the
     * caller must supply every field the endpoint needs.
     */
    public void baoCunLaoShiZiLiao(Map<String, Object> params, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/baoCunLaoShiZiLiao").setDisableCache(true);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.baoCunLaoShiZiLiao);
        parserMap(requestData, params);
        request.send();
    }

    /**
     * Same map-only shape as baoCunLaoShiZiLiao, differing only in URL and cache key.
     */
    public void baoCunGeRenZiLiao(Map<String, Object> params, MCacheRequest<BaseEntity> request) {

        request.setCacheTime(3).setCacheKey("api/baoCunGeRenZiLiao").setDisableCache(true);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.baoCunGeRenZiLiao);
        parserMap(requestData, params);
        request.send();
    }

    /**
     * This and the next two overloads satisfy the base class and have empty bodies, so a call
     * through any of these signatures sends no request; only the query-plus-request overload above
     * builds one.
     */
    @Override
    protected void doQueryData(Map<String, ?> query) {

    }

    @Override
    protected void doQueryData(MCacheRequest<BaseEntity> request) {

    }

    @Override
    protected void doQueryData() {

    }

    /**
     * Clears the collected items before asking for the first page, so a refresh does not append to
     * stale rows; the null check covers a ListPageInfo whose list has not been created yet.
     */
    public void queryFirst(Map<String, ?> query) {
        if (mListPageInfo.getDataList() != null) {
            mListPageInfo.getDataList().clear();
        }
        queryFirstPage(query);
    }

    /**
     * Delegates straight to the inherited next-page logic and, unlike queryFirst, keeps the items
     * already collected.
     */
    public void queryNext(Map<String, ?> query) {
        queryNextPage(query);
    }

    //获取赞
    public void getResourcePraise(String shiChangZiYuanId, int dangQianYeMa, MCacheRequest<BaseEntity<PraiseList>> request) {
        // Hits the same APPFINAL.getParise URL as doQueryData, but the page number comes from the
        // caller rather than from mListPageInfo, and only shiChangZiYuanId is sent besides the
        // fixed page size of 20.
        request.setCacheTime(3).setCacheKey("api/getResourcePraise").setDisableCache(true);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.getParise);
        requestData.addQueryData("shiChangZiYuanId", shiChangZiYuanId);
        requestData.addQueryData("dangQianYeMa", dangQianYeMa);
        requestData.addQueryData("meiYeShuLiang", 20);
        request.send();
    }

    public void shiChangZiYuanTouSu(String shiChangZiYuanId, String fanKuiNeiRong, MCacheRequest<BaseEntity> request) {

        request.setCacheTime(3).setCacheKey("api/shiChangZiYuanTouSu").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.ziYuanFanKui);
        // The user id is read from the application singleton at send time, so this must run only
        // after getUser_2 can supply a user object.
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addQueryData("fanKuiNeiRong", fanKuiNeiRong);
        // fanKuiLaiYuan is a fixed value from Constants, not something the caller controls.
        requestData.addQueryData("fanKuiLaiYuan", Constants.FANKUI_LAIYUAN);
        requestData.addQueryData("shiChangZiYuanId", shiChangZiYuanId);
        request.send();
    }

    public void pingLunZiYuan(Map<String, Object> params, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/pingLunZiYuan").setDisableCache(true);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.pingLunZiYuan);
        parserMap(requestData, params);
        request.send();
    }

    /**
     * 试题详情
     *
     * @param shiChangZiYuanId
     * @param request
     */
    public void huoQuShiChangZiYuan(String shiChangZiYuanId, MCacheRequest<BaseEntity> request) {
        // Sends the given shiChangZiYuanId together with the current user's yongHuId.
        request.setCacheTime(3).setCacheKey("api/huoQuShiChangZiYuan").setDisableCache(true);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.huoQuShiChangZiYuan);
        requestData.addQueryData("shiChangZiYuanId", shiChangZiYuanId);
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        request.send();
    }


    /**
     * 获取试题试卷放答案
     *
     * @param woDeZiYuanId
     */
    public void huoQuShiTiHuoShiJuanQuZuoDa(String woDeZiYuanId, int page,int pageSize, String id, MCacheRequest<ResourceDetailfoJiaoAnResult> request) {
        // Shares both its cache key and its URL with the non-1 branch of the type-based overload
        // below.
        request.setCacheTime(3).setCacheKey("api/huoQuShiJuanQuZuoDaNew").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.addQueryData("woDeZiYuanId", woDeZiYuanId);
        // xuanShangId is added only when id is non-null, so a null id sends woDeZiYuanId alone.
        if (id != null)
            requestData.addQueryData("xuanShangId", id);
        requestData.setRequestUrl(APPFINAL.huoQuShiJuanQuZuoDaNew);
        // Only the four methods typed on ResourceDetailfoJiaoAnResult set this 16000 timeout;
        // every other method here leaves the request's own timeout untouched.
        request.setTimeout(16000);
        request.send();
    }



    /**
     * 获取试题试卷放答案
     *
     * @param woDeZiYuanId
     * @param id           type 为 1 时使用的 ID
     * @param request
     * @param type         1 时按 id 和批阅人获取，否则按 woDeZiYuanId 获取
     */
    public void huoQuShiTiHuoShiJuanQuZuoDa(String woDeZiYuanId, String id, MCacheRequest<ResourceDetailfoJiaoAnResult> request, int type) {
        request.setCacheTime(3).setCacheKey("api/huoQuShiJuanQuZuoDaNew").setDisableCache(true);

        // Read from the default MMKV store under talretix_teacher_id. It can be null if that key was
        // never written, and it is only used when type is 1.
        String userId = MMKV.defaultMMKV().decodeString("talretix_teacher_id");
        RequestData requestData = request.getRequestData();

        // type 1 ignores woDeZiYuanId and sends id plus the stored teacher id to the online URL;
        // any other value, such as 0 or 2, ignores id and sends woDeZiYuanId to the same URL as
        // the five-argument overload.
        if (type == 1) {

            requestData.addQueryData("id", id);
            requestData.addQueryData("piYueRenId", userId);
            requestData.setRequestUrl(APPFINAL.huoQuShiJuanQuZuoDaOnlineForApp);
        } else {
            requestData.addQueryData("woDeZiYuanId", woDeZiYuanId);
            requestData.setRequestUrl(APPFINAL.huoQuShiJuanQuZuoDaNew);
        }
        request.setTimeout(16000);
        request.send();
    }

    /**
     * Only woDeZiYuanId is sent; no user id is added for this endpoint.
     */
    public void huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing(String woDeZiYuanId, MCacheRequest<ResourceDetailfoJiaoAnResult> request) {
        request.setCacheTime(3).setCacheKey("api/huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.addQueryData("woDeZiYuanId", woDeZiYuanId);
        requestData.setRequestUrl(APPFINAL.huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing);
        request.setTimeout(16000);
        request.send();
    }


    /**
     * 获取发送的资源详情
     *
     * @param woDeZiYuanId
     * @param request
     */
    public void huoQuFaSongDeZiYuan(String woDeZiYuanId, MCacheRequest<BaseEntity> request) {
        // Pairs the given woDeZiYuanId with the current user's yongHuId read from MyApplication.
        request.setCacheTime(3).setCacheKey("api/huoQuFaSongDeZiYuan").setDisableCache(true);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.huoQuFaSongDeZiYuan);
        requestData.addQueryData("woDeZiYuanId", woDeZiYuanId);
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        request.send();
    }

    /**
     * 资源详情
     *
     * @param woDeZiYuanId
     * @param request
     */
    public void huoQuWoDeZiYuanXueXiDanHtmlXiangQing(String woDeZiYuanId, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/huoQuWoDeZiYuanXueXiDanHtmlXiangQing").setDisableCache(true);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.huoQuWoDeZiYuanXueXiDanHtmlXiangQing);
        // The argument named woDeZiYuanId is sent under the shiChangZiYuanId key, so the value
        // passed must be the one that key expects.
        requestData.addQueryData("shiChangZiYuanId", woDeZiYuanId);
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        request.send();
    }

    //验证TOKEN
    public void yanZhengToken(String woDeZiYuanId, Integer ziYuanLeiXing, String token, MCacheRequest<BaseEntity> request) {
        // Sends four fields: woDeZiYuanId, the current user's yongHuId, the ziYuanLeiXing type and
        // the token, in that order.
        request.setCacheTime(3).setCacheKey("api/yanZhengToken").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.yanZhengToken);
        requestData.addQueryData("woDeZiYuanId", woDeZiYuanId);
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addQueryData("ziYuanLeiXing", ziYuanLeiXing);
        requestData.addQueryData("token", token);
        request.send();
    }

    /**
     * 获取TOKEN
     */
    public void huoQuToken(MCacheRequest<BaseEntity<TokenInfo>> request) {

        // Sends nothing beyond the URL; the request is typed to expect a TokenInfo payload wrapped
        // in BaseEntity.
        request.setCacheTime(3).setCacheKey("api/huoQuToken").setDisableCache(true);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.huoQuToken);

        request.send();
    }

    /**
     * 发送我的资源
     */
    public void faSongWoDeZiYuan(String token, String shouJiHaoMa, String ziYuanLeiXing, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/faSongWoDeZiYuan").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.faSongWoDeZiYuan);
        // The sender is always the current user; the shouJiHaoMa argument is sent under
        // jieShouZheIds and the ziYuanLeiXing argument under woDeZiYuanIds, so each must hold the
        // value its key expects.
        requestData.addQueryData("faSongZheId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addQueryData("jieShouZheIds", shouJiHaoMa);
        requestData.addQueryData("woDeZiYuanIds", ziYuanLeiXing);
        requestData.addQueryData("token", token);
        request.send();
    }


    public void fenXiangShiChangZiYuan(String shiChangZiYuanId, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/fenXiangShiChangZiYuan").setDisableCache(true);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.fenXiangShiChangZiYuan);
        // Sends the current user's yongHuId and the given shiChangZiYuanId.
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addQueryData("shiChangZiYuanId", shiChangZiYuanId);

        request.send();
    }

    /**
     * Sends laoShiId alone and expects an untyped BaseEntity, whereas laoShiZiLiao sends the same
     * key but expects LaoShiInfo.
     */
    public void getMyInfo(String laoShiId, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/getMyInfo").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.getMyInfo);
        requestData.addQueryData("laoShiId", laoShiId);
        request.send();
    }

    /**
     * 老师资料
     *
     * @param keChengBiaoId
     * @param request
     */
    public void laoShiZiLiao(String keChengBiaoId, MCacheRequest<BaseEntity<LaoShiInfo>> request) {
        request.setCacheTime(3).setCacheKey("api/laoShiZiLiao").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.laoShiZiLiao);
        // The keChengBiaoId argument is sent under the laoShiId key.
        requestData.addQueryData("laoShiId", keChengBiaoId);
        request.send();
    }

    public void huoQuJiaZhangAndJiaoShiGeRenZiLiao(String yongHuId, MCacheRequest<BaseEntity<LaoShiInfo>> request) {
        // Unlike the methods that read MyApplication, the yongHuId here comes from the caller, so
        // it can name a user other than the signed-in one.
        request.setCacheTime(3).setCacheKey("api/huoQuJiaZhangAndJiaoShiGeRenZiLiao").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.huoQuJiaZhangAndJiaoShiGeRenZiLiao);
        requestData.addQueryData("yongHuId", yongHuId);
        request.send();
    }

    public void jiaZhangWo(String jiaZhangId, MCacheRequest<BaseEntity<LaoShiInfo>> request) {

        // jiaZhangWo and jiaZhangZiLiao send the same single jiaZhangId field, differing only in
        // URL and cache key.
        request.setCacheTime(3).setCacheKey("api/jiaZhangWo").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.jiaZhangWo);
        requestData.addQueryData("jiaZhangId", jiaZhangId);
        request.send();
    }

    public void jiaZhangZiLiao(String jiaZhangId, MCacheRequest<BaseEntity<LaoShiInfo>> request) {

        request.setCacheTime(3).setCacheKey("api/jiaZhangZiLiao").setDisableCache(true);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.jiaZhangZiLiao);
        requestData.addQueryData("jiaZhangId", jiaZhangId);
        request.send();
    }

    public void baoCunJiaZhangZiLiao(Map<String, Object> requestParams, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/baoCunJiaZhangZiLiao").setDisableCache(true);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.baoCunJiaZhangZiLiao);
        // Map-only, like the other save calls: every field comes from requestParams through
        // parserMap.
        parserMap(requestData, requestParams);
        request.send();
    }

    public void shangChuanYongHuTouXiang(File file, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/shangChuanYongHuTouXiang").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        // Switches this request to POST and uses addPostData; it is the only method here that
        // does, so the file travels in the request body instead of the query string.
        requestData.usePost(true);
        requestData.setRequestUrl(APPFINAL.shangChuanYongHuTouXiang);
        requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addPostData("touXiang", file);
        request.send();
    }

    public void huoQuSheng(MCacheRequest<BaseEntity<ProvinceInfo>> request) {
        // Sends no fields; the response is typed as ProvinceInfo.
        request.setCacheTime(3).setCacheKey("api/huoQuSheng").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(APPFINAL.huoQuSheng);
        request.send();
    }

    public void tongGuoProviceIDHuoQuShi(Long provinceID, MCacheRequest<BaseEntity<CityInfo>> request) {
        request.setCacheTime(3).setCacheKey("api/tongGuoProviceIDHuoQuShi").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        // provinceID is a boxed Long and is the only field sent.
        requestData.addQueryData("provinceID", provinceID);
        requestData.setRequestUrl(APPFINAL.tongGuoProviceIDHuoQuShi);
        request.send();
    }

    public void tongGuoCityIDHuoQuQu(Long cityID, MCacheRequest<BaseEntity<AreaInfo>> request) {
        request.setCacheTime(3).setCacheKey("api/tongGuoCityIDHuoQuQu").setDisableCache(true);

        RequestData requestData = request.getRequestData();
        // cityID is a boxed Long and is the only field sent; the response is typed as AreaInfo.
        requestData.addQueryData("cityID", cityID);
        requestData.setRequestUrl(APPFINAL.tongGuoCityIDHuoQuQu);
        request.send();
    }

    /**
     * 账户信息
     *
     * @param yongHuId
     * @param request
     */
    public void zhangHuXingxi(String yongHuId, MCacheRequest<BaseEntity<AccountInfo>> request) {
        // The yongHuId is passed in by the caller rather than read from MyApplication.
        request.setCacheTime(3).setCacheKey("api/zhangHuXingxi").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.addQueryData("yongHuId", yongHuId);
        requestData.setRequestUrl(APPFINAL.zhangHuXingxi);
        request.send();
    }

    /**
     * 交易记录
     *
     * @param yongHuId
     * @param caoZuoLeiXing
     * @param page
     * @param request
     */
    public void jiaoYiJiLu(String yongHuId, int caoZuoLeiXing, int page, MCacheRequest<BaseEntity<JiaoYiJiLuInfo>> request) {
        // The caller gives the page number directly and the page size is fixed at 20, matching the
        // other paged calls here.
        request.setCacheTime(3).setCacheKey("api/jiaoYiJiLu").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.addQueryData("yongHuId", yongHuId);
        requestData.addQueryData("caoZuoLeiXing", caoZuoLeiXing);
        requestData.addQueryData("dangQianYeMa", page);
        requestData.addQueryData("meiYeShuLiang", 20);
        requestData.setRequestUrl(APPFINAL.jiaoYiJiLu);
        request.send();
    }

    /**
     * 充值
     *
     * @param yongHuId
     * @param jinE
     * @param request
     */
    public void chongZhi(String yongHuId, double jinE, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/chongZhi").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.addQueryData("yongHuId", yongHuId);
        // The double amount is sent under the jinQian key.
        requestData.addQueryData("jinQian", jinE);
        requestData.setRequestUrl(APPFINAL.chongZhi);
        request.send();
    }

    /**
     * 帮助与反馈
     */
    public void faSongYouJian(String biaoTi, String htmlXiangQing, MCacheRequest<BaseEntity> request) {
        // Sends the subject as biaoTi and the htmlXiangQing argument under the htmlNeiRong key.
        request.setCacheTime(3).setCacheKey("api/faSongYouJian").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.addQueryData("biaoTi", biaoTi);
        requestData.addQueryData("htmlNeiRong", htmlXiangQing);
        requestData.setRequestUrl(APPFINAL.faSongYouJian);
        request.send();
    }

    /**
     * 我的余额
     *
     * @param yongHuId
     * @param request
     */
    public void woDeYuE(String yongHuId, MCacheRequest<YuEResult> request) {
        // Expects a YuEResult directly rather than a BaseEntity wrapper.
        request.setCacheTime(3).setCacheKey("api/woDeYuE").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.addQueryData("yongHuId", yongHuId);
        requestData.setRequestUrl(APPFINAL.woDeYuE);
        request.send();
    }

    public void tiXian(String yongHuId, String yinHangMingCheng, String yinHangHuMing, String yinHangKaHao, String tiXianJinE, MCacheRequest<BaseEntity> request) {
        // Sets the cache key string api/woDeYuE, the same one woDeYuE uses, while sending to the
        // tiXian URL.
        request.setCacheTime(3).setCacheKey("api/woDeYuE").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.addQueryData("yongHuId", yongHuId);
        requestData.addQueryData("yinHangMingCheng", yinHangMingCheng);
        requestData.addQueryData("yinHangHuMing", yinHangHuMing);
        requestData.addQueryData("yinHangKaHao", yinHangKaHao);
        // The amount arrives as a String and is sent as-is under jinQian, whereas chongZhi sends a
        // double under the same key.
        requestData.addQueryData("jinQian", tiXianJinE);
        requestData.setRequestUrl(APPFINAL.tiXian);
        request.send();
    }

    public void huoQuShiChangZiYuanLieBiao(Map<String, Object> params, MCacheRequest<BaseEntity<MarketResours>> request) {
        request.setCacheTime(3).setCacheKey("api/huoQuShiChangZiYuanLieBiao").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        // The whole map goes in one addQueryData call instead of through parserMap as in the other
        // map-taking methods; huiFuPingLun does the same with a String-to-String map.
        requestData.addQueryData(params);
        requestData.setRequestUrl(APPFINAL.getMarketResources);
        request.send();
    }

    public void huoQuYongHuXiangQing(String yongHuId, String beiYongHuId, MCacheRequest<BaseEntity<LaoShiInfo>> request) {
        request.setCacheTime(3).setCacheKey("api/huoQuYongHuXiangQing").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        // Both ids come from the caller; neither is read from MyApplication.
        requestData.addQueryData("yongHuId", yongHuId);
        requestData.addQueryData("beiYongHuId", beiYongHuId);
        requestData.setRequestUrl(APPFINAL.huoQuYongHuXiangQing);
        request.send();
    }

    /**
     * 回复点评
     *
     * @param requestParams
     * @param request
     */
    public void huiFuPingLun(Map<String, String> requestParams, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/huiFuPingLun").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.addQueryData(requestParams);
        requestData.setRequestUrl(APPFINAL.huiFuPingLun);
        request.send();
    }

    /***
     *更绑邮箱获取验证码
     * @param youXiang
     * @param request
     */

    public void chongXinBangDingYouXiangHuoQuYanZhengMa(String youXiang, MCacheRequest<BaseEntity> request) {
        // Sends only xinYouXiang; chongXinBangDingYouXiang sends the same key together with
        // yanZhengMa and the current user's yongHuId.
        request.setCacheTime(3).setCacheKey("api/chongXinBangDingYouXiangHuoQuYanZhengMa").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.addQueryData("xinYouXiang", youXiang);
        requestData.setRequestUrl(APPFINAL.chongXinBangDingYouXiangHuoQuYanZhengMa);
        request.send();
    }

    public void chongXinBangDingYouXiang(String youXiang, String yanZhengMa, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/chongXinBangDingYouXiang").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        // The user id comes from the application singleton, so the email change always applies to
        // the signed-in user.
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addQueryData("xinYouXiang", youXiang);
        requestData.addQueryData("yanZhengMa", yanZhengMa);
        requestData.setRequestUrl(APPFINAL.chongXinBangDingYouXiang);
        request.send();
    }

    /***
     *更绑手机获取验证码
     * @param shouJi
     * @param request
     */
    public void chongXinBangDingShouJiHuoQuYanZhengMa(String shouJi, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/chongXinBangDingShouJiHuoQuYanZhengMa").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        // Sends only xinShouJiHaoMa; chongXinBangDingShouJi sends the same key with yanZhengMa and
        // the current user's yongHuId.
        requestData.addQueryData("xinShouJiHaoMa", shouJi);
        requestData.setRequestUrl(APPFINAL.chongXinBangDingShouJiHuoQuYanZhengMa);
        request.send();
    }

    public void chongXinBangDingShouJi(String shouJi, String yanZhengMa, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/chongXinBangDingShouJi").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        // As with the email change, the user id is read at send time from MyApplication.
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addQueryData("xinShouJiHaoMa", shouJi);
        requestData.addQueryData("yanZhengMa", yanZhengMa);
        requestData.setRequestUrl(APPFINAL.chongXinBangDingShouJi);
        request.send();
    }

    /**
     * 已阅读发送的资源
     *
     * @param woDeZiYuanId
     * @param request
     */
    public void yiYueDuFaSongDeZiYuan(String woDeZiYuanId, MCacheRequest<BaseEntity> request) {
        request.setCacheTime(3).setCacheKey("api/yiYueDuFaSongZiYuan").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        // Sends the current user's yongHuId with the given woDeZiYuanId.
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addQueryData("woDeZiYuanId", woDeZiYuanId);
        requestData.setRequestUrl(APPFINAL.yiYueDuFaSongDeZiYuan);
        request.send();

    }

    /**
     * 我的资源已读记录
     *
     * @param woDeZiYuanId
     * @param request
     */
    public void woDeZiYuanYiDuJiLu(String woDeZiYuanId, MCacheRequest<WoDeZiYuanYiDuJiLuResult> request) {
        request.setCacheTime(3).setCacheKey("api/woDeZiYuanYiDuJiLu").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.addQueryData("woDeZiYuanId", woDeZiYuanId);
        // Asks for page 1 with 1000 rows per page, so one call covers at most 1000 records and
        // this method never requests a later page.
        requestData.addQueryData("dangQianYeMa", 1);
        requestData.addQueryData("meiYeShuLiang", 1000);
        requestData.setRequestUrl(APPFINAL.woDeZiYuanYiDuJiLu);
        request.send();
    }

    /**
     * 我的资源未读记录
     *
     * @param woDeZiYuanId
     * @param request
     */
    public void woDeZiYuanWeiDuJiLu(String woDeZiYuanId, MCacheRequest<WoDeZiYuanYiDuJiLuResult> request) {
        request.setCacheTime(3).setCacheKey("api/woDeZiYuanWeiDuJiLu").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.addQueryData("woDeZiYuanId", woDeZiYuanId);
        // Same fixed page 1 and size 1000 as woDeZiYuanYiDuJiLu, differing only in URL and cache
        // key.
        requestData.addQueryData("dangQianYeMa", 1);
        requestData.addQueryData("meiYeShuLiang", 1000);
        requestData.setRequestUrl(APPFINAL.woDeZiYuanWeiDuJiLu);
        request.send();
    }

    /**
     * Callback for the two order methods: success receives the response JSON object turned back
     * into a string by toString, and fail receives the error body as a JSONObject, which loopj
     * passes as null when the failed response has no body.
     */
    public interface GenerateOrders {
        void success(String json);

        void fail(JSONObject jsonObject);
    }

    /**
     * 生成订单方法
     */
    public void shengChengShangWuDingDan(RequestParams param, GenerateOrders generateOrders) {
        // Posts through the shared MyApplication.ahc client instead of an MCacheRequest, so none
        // of the cache or timeout settings used above apply, and the result reaches the caller
        // only through generateOrders.
        MyApplication.ahc.post(APPFINAL.shengChengShangWuDingDan, param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // generateOrders may be null; the request is still sent and the response is simply
                // dropped.
                if (generateOrders != null) {
                    // 成功
                    generateOrders.success(response.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (generateOrders != null) {
                    // 请求指定路由失败
                    generateOrders.fail(errorResponse);
                }

            }
        });

    }

    /**
     * 核对商务订单是否成功
     *
     * @param param
     * @param generateOrders
     */
    public void shangWuDingDanShiFouChengGong(RequestParams param, GenerateOrders generateOrders) {
        // Writes the URL with the parameters appended after a question mark to the log under the
        // tag test before the request is sent.
        Log.i("test", APPFINAL.shangWuDingDanShiFouChengGong + "?" + param.toString());

        // Same handler shape as shengChengShangWuDingDan, including the null check on the
        // callback, sending to a different URL.
        MyApplication.ahc.post(APPFINAL.shangWuDingDanShiFouChengGong, param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (generateOrders != null) {
                    // 成功
                    generateOrders.success(response.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // As above, fail may receive a null errorResponse.
                if (generateOrders != null) {
                    // 请求指定路由失败
                    generateOrders.fail(errorResponse);
                }

            }
        });
    }

    /**
     * 获取资源详情
     *
     * @param woDeZiYuanId
     * @param request
     */
    public void huoQuWoDeShiJuanZiYuanXiangQing(String woDeZiYuanId, MCacheRequest<ResourceDetailfoJiaoAnResult> request) {
        // Same request shape as huoQuWoDeShiJuanZiYuanDaiPiYueXiangQing, including the 16000
        // timeout, differing only in URL and cache key.
        request.setCacheTime(3).setCacheKey("api/huoQuWoDeShiJuanZiYuanXiangQing").setDisableCache(true);
        RequestData requestData = request.getRequestData();
        requestData.addQueryData("woDeZiYuanId", woDeZiYuanId);
        requestData.setRequestUrl(APPFINAL.huoQuWoDeShiJuanZiYuanXiangQing);
        request.setTimeout(16000);
        request.send();
    }

}
