/*
 * Builds and sends the friend, group and phone-login requests of a chat feature, one public method
 * per server endpoint. Each method fills the RequestData of either the MCacheRequest it is given
 * or a new SimpleRequest wrapping the given handler. It sets a URL from APPFINAL and named
 * parameters, then calls send, so the response goes to the caller's request or handler and never
 * to this object. Most calls add the current user's id, read from the MyApplication singleton at
 * the moment of the call. The superclass query hooks are empty, and no method here reads the list
 * page info set up in the constructor.
 */
package com.talretix.preparationtools.model.datamodel;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestJsonHandler;
import in.srain.cube.request.SimpleRequest;
import in.srain.cube.views.list.ListPageInfo;

import java.io.Serializable;
import java.util.Map;

public class EasemobModel extends AbsPagedListDataModel<BaseInfo> implements
        Serializable {

    /**
     * Sets the inherited mListPageInfo to a fresh ListPageInfo sized numPerPage; none of the
     * request methods below read it, so the page size has no effect on what they send.
     */
    public EasemobModel(int numPerPage) {
        mListPageInfo = new ListPageInfo<BaseInfo>(numPerPage);
    }


    /**
     * Each doQueryData override is empty, so these hooks send no request; data is fetched only by
     * calling the named public methods below.
     */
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
     * 获取当前用户的好友列表
     *
     * @param cacheRequest
     */
    public void huoQuHaoYouLieBiao(MCacheRequest<BaseInfo> cacheRequest) {
        // Each setter returns the request, so one chain sets a cache time of 3 and an
        // endpoint-named key and then sets the disable-cache flag to true; every MCacheRequest
        // method here starts with this same chain.
        cacheRequest.setCacheTime(3).setCacheKey("api/huoQuHaoYouLieBiao").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.getMyGoodFriends);
        // The name is read from the application singleton when the call runs, so the list is asked
        // for whichever user the singleton holds at that moment.
        requestData.addQueryData("yongHuMing", MyApplication.getInstance().getUser_2().getYongHuMing());
        cacheRequest.send();
    }

    /**
     * 接受为好友
     */
    public void jieShouWeiHaoYou(String yongHuMing, RequestJsonHandler handler) {
        // A new SimpleRequest is built on each call and its response goes straight to handler,
        // with none of the cache settings the other overload applies.
        SimpleRequest mSimpleRequest = new SimpleRequest(handler);
        RequestData requestData = mSimpleRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.jieShouWeiHaoYou);

        // This overload sends the current user's id under yongHuId, as the cache overload does.
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        // The argument, though named yongHuMing, is sent as beiYongHuId.
        requestData.addQueryData("beiYongHuId", yongHuMing);
        mSimpleRequest.send();
    }

    /**
     * Sends the same two parameters to the same URL as the handler overload, but through the
     * caller's MCacheRequest, whose result type is BaseInfo.
     */
    public void jieShouWeiHaoYou(String yongHuMing, MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/jieShouWeiHaoYou").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.jieShouWeiHaoYou);

        // Like the handler overload, this one identifies the caller by id, not by name.
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addQueryData("beiYongHuId", yongHuMing);
        cacheRequest.send();
    }

    /**
     * 删除好友
     *
     * @param yongHuMing
     * @param cacheRequest
     */
    public void shanChuHaoYou(String yongHuMing, MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/shanChuHaoYou").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.shanChuHaoYou);
        // The other party goes under beiYongHuId and the current user under yongHuId, the same
        // pair of parameter names that jieShouWeiHaoYou sends.
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addQueryData("beiYongHuId", yongHuMing);
        cacheRequest.send();
    }

    /**
     * 获取当前用户的群列表
     *
     * @param cacheRequest
     */
    public void huoQuQunLieBiao(MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/huoQuQunLieBiao").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.huoQuQunLieBiao);
        // Only the current user's id is sent, so the server picks the groups from that id alone.
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        cacheRequest.send();
    }

    /**
     * 建群
     *
     * @param qunMingCheng 群名称，非空
     * @param qunJianJie   群简介
     * @param chengYuanIds 成员id数组，非空
     * @param qunXinXi
     * @param cacheRequest
     */
    public void chuangJianQun(String qunMingCheng, String qunJianJie, String[] chengYuanIds, String qunXinXi, MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/chuangJianQun").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        // Along with its handler overload, this is the only method here that calls usePost(true),
        // and every field, the current user's id included, is added as post data.
        requestData.usePost(true);
        requestData.setRequestUrl(APPFINAL.chuangJianQun);
        requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addPostData("qunMingCheng", qunMingCheng);
        requestData.addPostData("qunJianJie", qunJianJie);
        // Joins the member ids with commas: each id gets a trailing comma and the substring then
        // drops the last one, so the array 7, 9 becomes 7,9, and then 7,9.
        String strIds = "";
        for (int i = 0; i < chengYuanIds.length; i++) {
            strIds += chengYuanIds[i] + ",";
        }
        // With an empty array strIds is still empty here, so substring(0, -1) throws
        // StringIndexOutOfBoundsException before anything is sent; a null array already fails on
        // length. The Javadoc asks for a non-empty array.
        strIds = strIds.substring(0, strIds.length() - 1);
        requestData.addPostData("chengYuanIds", strIds + "");
        cacheRequest.send();
    }

    /**
     * Handler overload of group creation: the same POST fields and comma-joined ids, with the same
     * throw on an empty array, but sent through a new SimpleRequest with no cache settings.
     */
    public void chuangJianQun(String qunMingCheng, String qunJianJie, String[] chengYuanIds, String qunXinXi, RequestJsonHandler handler) {
        SimpleRequest mSimpleRequest = new SimpleRequest(handler);
        RequestData requestData = mSimpleRequest.getRequestData();
        requestData.usePost(true);
        requestData.setRequestUrl(APPFINAL.chuangJianQun);
        requestData.addPostData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addPostData("qunMingCheng", qunMingCheng);
        requestData.addPostData("qunJianJie", qunJianJie);
        String strIds = "";
        for (int i = 0; i < chengYuanIds.length; i++) {
            strIds += chengYuanIds[i] + ",";
        }
        strIds = strIds.substring(0, strIds.length() - 1);
        requestData.addPostData("chengYuanIds", strIds + "");
        mSimpleRequest.send();
    }

    /**
     * 根据用户名获取一组用户信息
     *
     * @param yongHuId
     * @param yongHuMing
     * @param cacheRequest
     */
    public void huoQuYiZuYongHuXinXi(String yongHuId, String yongHuMing, MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/huoQuYiZuYongHuXinXi").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.huoQuYiZuYongHuXinXiByYongHuMings);
        // Here the caller supplies yongHuId, unlike the two-argument overload below, which reads
        // it from the singleton; the name string goes out under yongHuMings as given, with no
        // joining or splitting.
        requestData.addQueryData("yongHuId", yongHuId);
        requestData.addQueryData("yongHuMings", yongHuMing);
        cacheRequest.send();
    }

    public void huoQuYiZuYongHuXinXi(String yongHuMing, MCacheRequest<BaseInfo> cacheRequest) {
        // Uses the same cache key as the three-argument overload above, so both overloads are
        // configured under one key.
        cacheRequest.setCacheTime(3).setCacheKey("api/huoQuYiZuYongHuXinXi").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.huoQuYiZuYongHuXinXiByYongHuMings);
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addQueryData("yongHuMings", yongHuMing);
        cacheRequest.send();
    }



    /**
     * 根据群id获取一组群信息
     *
     * @param qunIds
     * @param cacheRequest
     */
    public void huoQuYiZuQunXinXi(String qunIds, MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/huoQuYiZuQunXinXi").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.huoQuYiZuQunXinXi);
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        // qunIds is passed through unchanged; unlike chuangJianQun, no joining is done, so the
        // caller must supply the final string.
        requestData.addQueryData("qunIds", qunIds);
        cacheRequest.send();
    }

    /**
     * 获取群成员列表
     *
     * @param qunId        QUN ID
     * @param cacheRequest
     */
    public void huoQuQunChengYuanLieBiao(String qunId, MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/huoQuQunChengYuanLieBiao").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.huoQuQunChengYuanLieBiao);
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestData.addQueryData("qunId", qunId);
        cacheRequest.send();
    }

    /**
     * 修改群信息
     *
     * @param qunId        qunid
     * @param qunMingCheng 群名称
     * @param qunJianJie   群简介
     * @param cacheRequest
     */
    public void xiuGaiQunXinXi(String qunId, String qunMingCheng, String qunJianJie, MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/xiuGaiQunXinXi").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.xiuGaiQunXinXi);
        // Group edits send only the group id, name and description, and unlike most calls here no
        // user id is added.
        requestData.addQueryData("qunJianJie", qunJianJie);
        requestData.addQueryData("qunMingCheng", qunMingCheng);
        requestData.addQueryData("qunId", qunId);
        cacheRequest.send();
    }

    /**
     * 群内添加多个成员
     *
     * @param qunId        qunid
     * @param yongHuMings  用户名
     * @param cacheRequest
     */
    public void qunTianJiaDuoGeChengYuan(String qunId, String yongHuMings, MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/qunTianJiaDuoGeChengYuan").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.qunTianJiaDuoGeChengYuanByYongHuMing);
        // The names go out as one string under yongHuMings, and no user id is sent; the URL is the
        // by-name variant.
        requestData.addQueryData("yongHuMings", yongHuMings);
        requestData.addQueryData("qunId", qunId);
        cacheRequest.send();
    }

    /**
     * 解散群
     *
     * @param qunId        qunid
     * @param cacheRequest
     */
    public void jieSanQun(String qunId, MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/jieSanQun").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.jieSanQun);
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());

        requestData.addQueryData("qunId", qunId);
        cacheRequest.send();
    }

    /**
     * 群成员退出群
     *
     * @param qunId        qunid
     * @param cacheRequest
     */
    public void tuiChuQun(String yongHuMing, String qunId, MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/tuiChuQun").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.tuiChuQunByYongHuMing);
        // The member who leaves is named by the yongHuMing argument rather than read from the
        // singleton, and no user id is sent.
        requestData.addQueryData("yongHuMing", yongHuMing);
        requestData.addQueryData("qunId", qunId);
        cacheRequest.send();
    }

    /**
     * 搜索群
     *
     * @param qunId        qunid
     * @param cacheRequest
     */
    public void souShuoQun(String qunId, MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/souShuoQun").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.souShuoQun);
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        // qunId is sent together with the current user's id; nothing here checks it for null or
        // empty.
        requestData.addQueryData("qunId", qunId);
        cacheRequest.send();
    }

    /***
     * 判断某个用户是否拥有群和好友
     * @param cacheRequest
     */
    public void shiFouYongYouQunHeHaoYou(MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/shiFouYongYouQunHeHaoYou").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.shiFouYongYouQunHeHaoYou);
        // Only the current user's id is sent, the same single parameter as huoQuQunLieBiao but to
        // a different URL.
        requestData.addQueryData("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        cacheRequest.send();
    }

    /***
     * 手机端扫描二维码
     * @param cacheRequest
     */
    public void shouJiSaoMiaoErWeiMa(String dianShiId, String shouJiId, int shouJiLeiXing, long shouJiShiJian, String yongHuMing, String miMa, int leiXing, String extra, MCacheRequest<BaseInfo> cacheRequest) {
        // Every argument is forwarded under its own name, as a query parameter but for the
        // password, which goes in the POST body. The two ints and the long go in as numbers.
        cacheRequest.setCacheTime(3).setCacheKey("api/shouJiSaoMiaoErWeiMa").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.shouJiSaoMiaoErWeiMa);
        requestData.addQueryData("dianShiId", dianShiId);
        requestData.addQueryData("shouJiId", shouJiId);
        requestData.addQueryData("shouJiLeiXing", shouJiLeiXing);
        requestData.addQueryData("shouJiShiJian", shouJiShiJian);
        requestData.addQueryData("yongHuMing", yongHuMing);
        requestData.addPostData("miMa", miMa);
        requestData.addQueryData("leiXing", leiXing);
        requestData.addQueryData("extra", extra);
        cacheRequest.send();
    }

    /***
     * 手机端同意登陆或者取消登陆
     * @param cacheRequest
     */
    public void shouJiTongYiDengLuHuoQuXiao(String dianShiId, String shouJiId, int shiFouTongYi, MCacheRequest<BaseInfo> cacheRequest) {
        cacheRequest.setCacheTime(3).setCacheKey("api/shouJiTongYiDengLuHuoQuXiao").setDisableCache(true);
        RequestData requestData = cacheRequest.getRequestData();
        requestData.setRequestUrl(APPFINAL.shouJiTongYiDengLuHuoQuXiao);
        requestData.addQueryData("dianShiId", dianShiId);
        requestData.addQueryData("shouJiId", shouJiId);
        // The int is forwarded without a range check, so any value the caller passes reaches the
        // server as is.
        requestData.addQueryData("shiFouTongYi", shiFouTongYi);
        cacheRequest.send();
    }
}
