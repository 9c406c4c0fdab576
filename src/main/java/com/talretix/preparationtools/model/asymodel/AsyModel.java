/*
 * Sends six kinds of POST requests through the shared MyApplication.ahc client: sharing resources
 * (in two parameter forms), renaming a friend, fetching who shared a resource, updating a resource
 * and fetching the launch page. Each public method builds RequestParams, logs the URL with its
 * query, and posts with a JsonHttpResponseHandler subclass that forwards onSuccess and onFailure
 * to the caller's listener. Handlers are cached in fields and reused while the same listener
 * object is passed. Posting gives the client the handler object current at that moment, so a
 * request already in flight keeps reporting to the listener it started with, even after a later
 * call replaces the cached handler.
 */
package com.talretix.preparationtools.model.asymodel;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.model.asyinterface.HttpResponse;
import com.talretix.preparationtools.model.asyinterface.HuoQuQiDongYeListener;
import com.talretix.preparationtools.model.asyinterface.HuoQuShiJuanFaSongRen;
import com.talretix.preparationtools.model.asyinterface.SendMessageResutl;
import com.talretix.preparationtools.model.asyinterface.UpdateResListener;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyModel {

	private FaSongWoDeZiYuanHandler faSongWoDeZiYuanHandler; //分享资源
	private XiuGaiHaoYouBeiZhuMingHandler xiuGaiHaoYouBeiZhuMingHandler; //修改好友备注名
	private HuoQuShiJuanFaSongRenHandler huoQuShiJuanFaSongRenHandler; //获取这个资源的分享人
	private GengXinWoDeZiYuan gengXinWoDeZiYuan; //更新我的资源
	private HuoQuQiDongYe huoQuQiDongYe; //获取启动页
	
	
	
	/**
	 * Permission flags are ints here, and the listener hears back through sendMessageSuccess or
	 * sendMessageSFail on FaSongWoDeZiYuanHandler.
	 */
	public void appFaSongWoDeZiYuan(String woDeZiYuanIds,
			String haoYouYongHuIds, String qunIds,
			int fuZhiQuanXianBiaoZhi, int daYinQuanXianBiaoZhi,
			int xiaZaiQuanXianBiaoZhi, SendMessageResutl sendMessageResutl,String erpDaKeBiaoKeCiUuid) {
		RequestParams params=new RequestParams();
		// yongHuId is the student id only when a student id exists and the flag parses to 0. With
		// a student id and a null or other flag, no yongHuId is sent. Without a student id, the
		// account's yongHuId is sent when a user is set.
		if(MyApplication.getInstance().getUser_2()!=null&&MyApplication.getInstance().getUser_2().getStudentId()!=null){
			if (MyApplication.getInstance().getUser_2().getFlag()!=null) {
				// A flag that is not a decimal integer, such as "a", makes Integer.parseInt throw
				// NumberFormatException here, before any request is posted.
				if(Integer.parseInt(MyApplication.getInstance().getUser_2().getFlag())==0){//学生
					params.put("yongHuId", MyApplication.getInstance().getUser_2().getStudentId());
				}
			}
		}else if(MyApplication.getInstance().getUser_2()!=null){
			params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		}
		
	
		// Optional values are left out of the request when TextUtil.isEmpty reports them empty,
		// but woDeZiYuanIds below is put with no such check.
		if (!TextUtil.isEmpty(erpDaKeBiaoKeCiUuid)) {
			params.put("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
		}
		if (!TextUtil.isEmpty(qunIds)) {
			params.put("qunIds", qunIds);
		}
		params.put("woDeZiYuanIds", woDeZiYuanIds);
		if (!TextUtil.isEmpty(haoYouYongHuIds)) {
			params.put("haoYouYongHuIds", haoYouYongHuIds);
		}
		// The three permission flags are always sent, zero included; for example 1, 0, 1 posts
		// fuZhiQuanXianBiaoZhi=1, daYinQuanXianBiaoZhi=0, xiaZaiQuanXianBiaoZhi=1.
		params.put("fuZhiQuanXianBiaoZhi", fuZhiQuanXianBiaoZhi);
		params.put("daYinQuanXianBiaoZhi", daYinQuanXianBiaoZhi);
		params.put("xiaZaiQuanXianBiaoZhi", xiaZaiQuanXianBiaoZhi);
		
		// Only logs the request as URL?query; it plays no part in building or sending it.
		SysooLin.i(APPFINAL.appFaSongWoDeZiYuan+"?"+params.toString());
		
		// The handler is rebuilt whenever a different sendMessageResutl is passed, so every
		// send reports to its own caller's listener. appFaSongWoDeZiYuanTwo shares this field.
		if (faSongWoDeZiYuanHandler==null || faSongWoDeZiYuanHandler.sendMessageResutl!=sendMessageResutl) {
			SysooLin.i("faSongWoDeZiYuanHandlerfaSongWoDeZiYuanHandler");
			faSongWoDeZiYuanHandler =new FaSongWoDeZiYuanHandler(sendMessageResutl);  
		}
		// The post is asynchronous: the result arrives later through the handler's callbacks, not
		// as a return value of this method.
		MyApplication.ahc.post(APPFINAL.appFaSongWoDeZiYuan, params, faSongWoDeZiYuanHandler);
		
	}



	/**
	 * Adapts the library's JSON callbacks to SendMessageResutl; its listener is fixed at
	 * construction and is what the share methods compare by reference to decide on reuse.
	 */
	class FaSongWoDeZiYuanHandler extends JsonHttpResponseHandler{

		SendMessageResutl sendMessageResutl;
		
		public FaSongWoDeZiYuanHandler(SendMessageResutl sendMessageResutl) {
			super();
			this.sendMessageResutl = sendMessageResutl;
		}



		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			// The super call keeps the library's default handling before the listener is told.
			super.onSuccess(statusCode, headers, response);
			sendMessageResutl.sendMessageSuccess(response);
		}



		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			// Only the error body reaches the listener; the status code and throwable are dropped
			// here.
			sendMessageResutl.sendMessageSFail(errorResponse);
		}
		
	}



	/**
	 * Posts to the same URL as appFaSongWoDeZiYuan, but the copy and print flags are strings
	 * passed through as given and no erpDaKeBiaoKeCiUuid is ever sent.
	 */
	public void appFaSongWoDeZiYuanTwo(String woDeZiYuanIds,
			String haoYouYongHuIds, String qunIds, String fuZhiQuanXianBiaoZhi,
			String daYinQuanXianBiaoZhi, int xiaZaiQuanXianBiaoZhi,
			SendMessageResutl sendMessageResutl) {
		RequestParams params=new RequestParams();
		// This yongHuId choice repeats appFaSongWoDeZiYuan line for line, so a change to that rule
		// has to be made in both methods.
		if(MyApplication.getInstance().getUser_2()!=null&&MyApplication.getInstance().getUser_2().getStudentId()!=null){
			if (MyApplication.getInstance().getUser_2().getFlag()!=null) {
				if(Integer.parseInt(MyApplication.getInstance().getUser_2().getFlag())==0){//学生
					params.put("yongHuId", MyApplication.getInstance().getUser_2().getStudentId());
				}
			}
		}else if(MyApplication.getInstance().getUser_2()!=null){
			params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		}
		
		params.put("woDeZiYuanIds", woDeZiYuanIds);
		if (!TextUtil.isEmpty(haoYouYongHuIds)) {
			params.put("haoYouYongHuIds", haoYouYongHuIds);
		}
		if (!TextUtil.isEmpty(qunIds)) {
			params.put("qunIds", qunIds);
		}
		params.put("fuZhiQuanXianBiaoZhi", fuZhiQuanXianBiaoZhi);
		params.put("daYinQuanXianBiaoZhi", daYinQuanXianBiaoZhi);
		params.put("xiaZaiQuanXianBiaoZhi", xiaZaiQuanXianBiaoZhi);
		
		SysooLin.i(APPFINAL.appFaSongWoDeZiYuan+"?"+params.toString());
		
		// This shares the cached handler with appFaSongWoDeZiYuan; it is rebuilt whenever the
		// listener passed differs from the one it holds.
		if (faSongWoDeZiYuanHandler==null || faSongWoDeZiYuanHandler.sendMessageResutl!=sendMessageResutl) {
			SysooLin.i("faSongWoDeZiYuanHandlerfaSongWoDeZiYuanHandler");
			faSongWoDeZiYuanHandler =new FaSongWoDeZiYuanHandler(sendMessageResutl);  
		}
		MyApplication.ahc.post(APPFINAL.appFaSongWoDeZiYuan, params, faSongWoDeZiYuanHandler);
		
	}


	/**
	 * Needs a current user: getUser_2() is dereferenced without a check, so with no user set this
	 * throws NullPointerException before any request is made.
	 */
	public void xiuGaiHaoYouBeiZhuMing(String haoYouId,String xinBeiZhuMing,HttpResponse response) {

		RequestParams params=new RequestParams();
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		params.put("haoYouId", haoYouId);
		params.put("xinBeiZhuMing", xinBeiZhuMing);
		SysooLin.i(APPFINAL.xiuGaiHaoYouBeiZhuMing+"?"+params.toString());
		// The handler is rebuilt whenever a different HttpResponse is passed.
		if (xiuGaiHaoYouBeiZhuMingHandler==null || xiuGaiHaoYouBeiZhuMingHandler.httpResponse!=response) {
			SysooLin.i("faSongWoDeZiYuanHandlerfaSongWoDeZiYuanHandler");
			xiuGaiHaoYouBeiZhuMingHandler =new XiuGaiHaoYouBeiZhuMingHandler(response);  
		}
		MyApplication.ahc.post(APPFINAL.xiuGaiHaoYouBeiZhuMing, params, xiuGaiHaoYouBeiZhuMingHandler);
		
	}



	/**
	 * Forwards both outcomes to HttpResponse, whose success method may throw JSONException.
	 */
	class XiuGaiHaoYouBeiZhuMingHandler extends JsonHttpResponseHandler{
		HttpResponse httpResponse;
		
		public XiuGaiHaoYouBeiZhuMingHandler(HttpResponse httpResponse) {
			super();
			this.httpResponse = httpResponse;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			// A JSONException from the listener is only printed; fail is not called, so the
			// listener gets no second callback for that response.
			try {
				httpResponse.success(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}



		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			httpResponse.fail(errorResponse);
		}
		
	}



	/**
	 * Sends only woDeZiYuanId and no user id, so it does not read the current user.
	 */
	public void huoQuShiJuanFaSongRen(String woDeZiYuanId,
			HuoQuShiJuanFaSongRen listener) {
		RequestParams params=new RequestParams();
		params.put("woDeZiYuanId", woDeZiYuanId);
		// The handler is rebuilt whenever a different listener is passed.
		if (huoQuShiJuanFaSongRenHandler==null || huoQuShiJuanFaSongRenHandler.huoQuShiJuanFaSongRen!=listener) {
			huoQuShiJuanFaSongRenHandler =new HuoQuShiJuanFaSongRenHandler(listener); 
		}
		SysooLin.i(APPFINAL.huoQuShiJuanFaSongRen+"?"+params.toString());
		MyApplication.ahc.post(APPFINAL.huoQuShiJuanFaSongRen, params, huoQuShiJuanFaSongRenHandler);
		
	}

	/**
	 * Passes both outcomes to the listener unchanged, as huoQuShiJuanFaSongRenSuccess or
	 * huoQuShiJuanFaSongRenFail.
	 */
	class HuoQuShiJuanFaSongRenHandler extends JsonHttpResponseHandler{
		HuoQuShiJuanFaSongRen huoQuShiJuanFaSongRen;
		
		public HuoQuShiJuanFaSongRenHandler(
				HuoQuShiJuanFaSongRen huoQuShiJuanFaSongRen) {
			super();
			this.huoQuShiJuanFaSongRen = huoQuShiJuanFaSongRen;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			huoQuShiJuanFaSongRen.huoQuShiJuanFaSongRenSuccess(response);
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			huoQuShiJuanFaSongRen.huoQuShiJuanFaSongRenFail(errorResponse);
		}
		
	}



	/**
	 * Like xiuGaiHaoYouBeiZhuMing it reads getUser_2().getYongHuId() unchecked, so a user must be
	 * set; the two resource ids are put with no emptiness check.
	 */
	public void gengXinWoDeZiYuan(String woDeZiYuanId,String shiChangZiYuanId,UpdateResListener listener) {
		RequestParams params=new RequestParams();
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
		params.put("woDeZiYuanId", woDeZiYuanId);
		params.put("shiChangZiYuanId", shiChangZiYuanId);
		// The handler is rebuilt whenever a different listener is passed.
		if (gengXinWoDeZiYuan==null || gengXinWoDeZiYuan.updateResListener!=listener) {
			gengXinWoDeZiYuan=new GengXinWoDeZiYuan(listener); 
		}
		SysooLin.i(APPFINAL.GENGXINWODEZIYUAN_URL+"?"+params.toString());
		MyApplication.ahc.post(APPFINAL.GENGXINWODEZIYUAN_URL, params, gengXinWoDeZiYuan);
		
	}


	/**
	 * Reports through UpdateResListener as updateSuccess or updateFail, with the raw JSON in both
	 * cases.
	 */
	class GengXinWoDeZiYuan extends JsonHttpResponseHandler{
		private UpdateResListener updateResListener;

		public GengXinWoDeZiYuan(UpdateResListener updateResListener) {
			super();
			this.updateResListener = updateResListener;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			updateResListener.updateSuccess(response);
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			updateResListener.updateFail(errorResponse);
		}
		
	}


	/**
	 * Sends three constant parameters and no user id, so it can run whether or not a user is set.
	 */
	public void huoQuQiDongYe(HuoQuQiDongYeListener listener) {
		
		RequestParams params = new RequestParams();
		params.put("chanPinXuHao", "3");
		params.put("duanLeiXing", "0");
		params.put("yongHuMing", "android_beike_app");
		// The handler is rebuilt whenever a different listener is passed.
		if (huoQuQiDongYe==null || huoQuQiDongYe.huoQuQiDongYeListener!=listener) {
			huoQuQiDongYe=new HuoQuQiDongYe(listener);
		}
		SysooLin.i(APPFINAL.huoQuQiDongYe+"?"+params.toString());
		MyApplication.ahc.post(APPFINAL.huoQuQiDongYe, params, huoQuQiDongYe);
	}

	class HuoQuQiDongYe extends JsonHttpResponseHandler{
		private HuoQuQiDongYeListener huoQuQiDongYeListener;

		public HuoQuQiDongYe(HuoQuQiDongYeListener huoQuQiDongYeListener) {
			super();
			this.huoQuQiDongYeListener = huoQuQiDongYeListener;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			huoQuQiDongYeListener.huoQuQiDongYeSuccess(response);
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			huoQuQiDongYeListener.huoQuQiDongYeFail(errorResponse);
		}
		
	}
	
}
