/*
 * Loads the current user's resource list and deletes resources, posting form params through the
 * application's shared async HTTP client. Results go to the MyResourcePM given at construction.
 * Both requests read the user id from MyApplication at call time, so getUser_2() must return a
 * user before either is called. Two static handler classes hold a back-reference to this
 * interactor and read myResourcePm only when a reply arrives, so replacing that field also
 * redirects replies still in flight.
 */
package com.talretix.preparationtools.mvp.model;

import android.view.View;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.interface_.MyResourcePM;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class IMyResourceInteractor {

    MyResourcePM myResourcePm;
    /**
     * Handlers are created once per interactor and reused for every list or delete request.
     */
    MyResourceJsonHttpResponseHandler myresourceHandler = new MyResourceJsonHttpResponseHandler(this);
    DeleteJsonHttpResponseHandler deleteHandler = new DeleteJsonHttpResponseHandler(this);

    public IMyResourceInteractor(MyResourcePM myResourcePm) {
        this.myResourcePm = myResourcePm;
    }

    /**
     * Note the parameter order: meiYeShuLiang comes before dangQianYeMa, the reverse of the order
     * in which they are put into params.
     */
    public void huoQuWoDeZiYuan(int meiYeShuLiang, int dangQianYeMa, Integer ziYuanLaiYuan, String guanJianZi, Integer xueKe, Integer xueDuan, Integer nianJi, Integer leiXing, String biaoQianIds, String pinDaoId, Integer otherPinDaoFalg, String bookType) {

        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("dangQianYeMa", dangQianYeMa);
        params.put("meiYeShuLiang", meiYeShuLiang);
        // Optional filters follow; a null value leaves the key out of the request entirely.
        if (ziYuanLaiYuan != null) {
            params.put("ziYuanLaiYuan", ziYuanLaiYuan);//资源来源
        }
        if (!TextUtil.isEmpty(guanJianZi)) {
            params.put("guanJianZi", guanJianZi);//关键字
        }
        // For xueKe, xueDuan, nianJi and otherPinDaoFalg, zero is treated like null and omitted,
        // whereas ziYuanLaiYuan and leiXing are sent even when zero. For example, xueKe=0 with
        // leiXing=0 sends only leiXing=0.
        if (xueKe != null && xueKe != 0) {
            params.put("xueKe", xueKe);  //学科
        }
        if (xueDuan != null && xueDuan != 0) {
            params.put("xueDuan", xueDuan);  //学段
        }
        if (nianJi != null && nianJi != 0) {
            params.put("nianJi", nianJi);  //年级
        }
        if (leiXing != null) {
            params.put("leiXing", leiXing);  //资源类型
        }
        if (!TextUtil.isEmpty(biaoQianIds)) {
            params.put("biaoQianIds", biaoQianIds); //标签id
        }
        if (!TextUtil.isEmpty(pinDaoId)) {
            params.put("pinDaoId", pinDaoId);//频道ID
        }
        if (otherPinDaoFalg != null && otherPinDaoFalg != 0) {
            params.put("otherPinDaoFalg", otherPinDaoFalg);//其他频道标识
        }
        // bookType is checked only for null, so an empty string is still sent. guanJianZi,
        // biaoQianIds and pinDaoId are different: TextUtil.isEmpty filters them out.
        if (bookType != null) {
            params.put("bookType", bookType);
        }
        SysooLin.i(APPFINAL.appHuoQuWoDeZiYuanLieBiao + "?" + params.toString());

        MyApplication.ahc.post(APPFINAL.appHuoQuWoDeZiYuanLieBiao, params, myresourceHandler);


    }


    public void deletRes(String woDeZiYuanIdHeLeiXings) {
        RequestParams params = new RequestParams();
        // The id-and-type string is sent exactly as the caller formatted it; no splitting or
        // checking happens here.
        params.put("woDeZiYuanIdHeLeiXings", woDeZiYuanIdHeLeiXings);
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        SysooLin.i(APPFINAL.deleteMyResc + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.deleteMyResc, params, deleteHandler);
    }

    public void onSend(View view, int postion) {

    }

    public void onTag(View view, int postion) {

    }

    private static class MyResourceJsonHttpResponseHandler extends JsonHttpResponseHandler {
        IMyResourceInteractor iMyResourceInteractor;

        public MyResourceJsonHttpResponseHandler(IMyResourceInteractor iMyResourceInteractor) {
            this.iMyResourceInteractor = iMyResourceInteractor;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // When no PM is set, the list result is discarded.
            if (iMyResourceInteractor.myResourcePm != null) {
                iMyResourceInteractor.myResourcePm.huoQuWoDeZiYuanSuccess(response);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            iMyResourceInteractor.myResourcePm.huoQuWoDeZiYuanfail(errorResponse);

        }
    }

    private static class DeleteJsonHttpResponseHandler extends JsonHttpResponseHandler {
        IMyResourceInteractor iMyResourceInteractor;

        public DeleteJsonHttpResponseHandler(IMyResourceInteractor iMyResourceInteractor) {
            this.iMyResourceInteractor = iMyResourceInteractor;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // The delete reply is forwarded whole; interpreting its content is left to the PM.
            iMyResourceInteractor.myResourcePm.deleteZiYuanSuccess(response);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            iMyResourceInteractor.myResourcePm.deleteZiYuanfail(errorResponse);
        }


    }

}
