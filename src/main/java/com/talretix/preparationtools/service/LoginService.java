/*
 * Restores a saved login in the background whenever the service is started. beiKeToLogin reads the
 * stored record from the "loginstate" MMKV store and, if auto login is on, replays the login that
 * the record names. For loginway 4 it logs in again by user name, then chains a center login, a
 * points request and a second shop login. For loginway 1, 2 and 3 it goes through loginForThird.
 * Auto login being off, an unknown login way or a failed step in the loginway 4 chain clears the
 * in-app session and rewrites the record through saveLoginState. The fields that beiKeToLogin
 * fills (user name, phone, decrypted password) are read later by the callbacks and by
 * saveLoginState, so it must run before them.
 */
package com.talretix.preparationtools.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseDataEntity;
import com.talretix.preparationtools.entity.TalretixEntity;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.LaoShiResult;
import com.talretix.preparationtools.entity.LoginBean;
import com.talretix.preparationtools.event.AutoLoginEvent;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.TalretixThirdLoginEvnet;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.mvp.model.bean.PostLoginTalretixCenterBean;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.AESEncryptor;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

public class LoginService extends Service {

	/**
	 * User name loaded from the stored record; saveLoginState writes this field back rather than
	 * taking it as a parameter, so it survives every rewrite of the record.
	 */
	private String yongHuMing;
	private String mPhone;
	/**
	 * Plain password decrypted from the stored record; it stays null when none is stored or
	 * decryption throws on the first start.
	 */
	private String pwd;
	private MMKV share;
	/**
	 * Coordinates from the start intent, sent only with third-party logins; getStringExtra gives
	 * null when the intent lacks them.
	 */
	private String Longitude = "";
	private String Latitude = "";

	@Override
	public void onCreate() {
		super.onCreate();


		// From API 26 on, a low-importance channel is created and the service goes foreground with
		// notification id 2, as a service started through startForegroundService must call
		// startForeground soon after starting.
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			NotificationChannel notificationChannel = new NotificationChannel("service_01", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
			manager.createNotificationChannel(notificationChannel);

			Notification notification = new Notification.Builder(getApplicationContext(), "service_01").build();
			startForeground(2, notification);
		}


	}

	/**
	 * Binding is not supported; any bind attempt throws.
	 */
	@Override
	public IBinder onBind(Intent intent) {

		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent throws here and is caught, so the coordinates keep the values from the
		// previous start and the login still runs.
		try {
			Longitude = intent.getStringExtra("Longitude");
			Latitude = intent.getStringExtra("Latitude");
		} catch (Exception e) {
			e.printStackTrace();
		}

		beiKeToLogin();
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 备课请求去登陆
	 */
	private void beiKeToLogin() {
		share = MMKV.mmkvWithID("loginstate");
		share.decodeBool("islogin", false);
		yongHuMing = share.decodeString("yongHuMing", null);
		share.decodeString("myPhoto", null);
		share.decodeString("called", null);
		mPhone = share.decodeString("phone", null);
		String savedPwd = share.decodeString("pwd", null);
		boolean isAutoLogin = share.decodeBool("isAutoLogin", false);
		// loginway defaults to -1 when absent, which falls to the final else of the auto-login
		// branch.
		int loginWay = share.decodeInt("loginway", -1);
		// The password is stored encrypted with MyApplication.seed; on a decryption error pwd
		// keeps its previous value.
		if (savedPwd != null) {
			try {
				pwd = AESEncryptor.decrypt(MyApplication.seed, savedPwd);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With auto login off the session is cleared and both flags are saved as false; with it
		// on, the branch taken depends on loginway.
		if (isAutoLogin) {
			SysooLin.i("is autologin------->>" + isAutoLogin);
			// loginway 4 needs a stored user name; without one the session is cleared instead of
			// calling the server.
			if (loginWay == 4) {
				if (yongHuMing != null) {
					RetrofitManager.beikeService().dengLuFree(yongHuMing)
							.compose(RxUtil.rxSchedulerHelper())
							.subscribe(new BaseObserver<List<LaoShiInfo>>() {
								@Override
								public void success(BaseResponseModel<List<LaoShiInfo>> listBaseResponseModel) {
									// Only code 1 counts as success, and the first list entry is
									// taken as the user.
									if (listBaseResponseModel.code == 1) {
										LaoShiInfo userInfo = listBaseResponseModel.list.get(0);
										Constants.XIAO_ER_ID = userInfo.getBeiKeXiaoErId();
										// The record is rewritten with login way 4 and the
										// decrypted password, which saveLoginState encrypts again;
										// map is null, so stored third-party fields are left as
										// they were.
										saveLoginState(true, true, userInfo.getYongHuId(),
												pwd, userInfo.getTouXiang(), userInfo.getNiCheng(), null, 4, 4);
										MyApplication.getInstance().setUser(userInfo);
										//发送自动登录event
										AutoLoginEvent event= new AutoLoginEvent();
										event.setAutoLogin(true);
										// Subscribers learn of the auto login here, before the
										// center login below has finished.
										EventBus.getDefault().post(event);


										// The center login starts only after the user login has
										// succeeded, keyed by the same stored user name.
										RetrofitManager.talretixService().talretix_center_londing(new PostLoginTalretixCenterBean(yongHuMing, "1", "beiApp", "Android"))
												.compose(RxUtil.rxSchedulerHelper())
												.subscribe(new BaseObserver<TalretixEntity>() {
													@Override
													public void success(BaseResponseModel<TalretixEntity> it) {
														// Code 1 with null data does nothing at all: no
														// tokens are stored and no failure handling runs.
														if (it.code == 1) {
															//存入缓存
															TalretixEntity talretixEntity = it.data;
															if (talretixEntity != null) {
																MMKV mmkv = MMKV.defaultMMKV();
																//登录科楚中心
																mmkv.encode("talretix_login_tokenId", talretixEntity.getTokenId());
																//记录本地环境中 科楚userName
																mmkv.encode("talretix_ruanko_user_name", talretixEntity.getRuankoUserName());

																// The same user id goes under two keys of the
																// default store; yiJiaJiaoYongHuID may be
																// overwritten later by LoginYiJiaJiao when its
																// response carries a non-empty yonghuId.
																mmkv.encode("talretix_teacher_id", talretixEntity.getRuankoUserId());
																MMKV.defaultMMKV().encode("yiJiaJiaoYongHuID", talretixEntity.getRuankoUserId());

																//登录成功；增加科楚中心积分
																addJifen(talretixEntity.getRuankoUserName());
																//商城 登录已加教
																LoginYiJiaJiao(listBaseResponseModel.list.get(0).getYongHuMing());
															}

														} else {

															// A rejected center login undoes the whole login
															// through LoginFail, although the user login above
															// has already been saved.
															LoginFail();
														}
													}

													@Override
													public void onFail(String msg) {

														LoginFail();
													}
												});

									} else {


										LoginFail();
									}

								}

								@Override
								public void onFail(String msg) {

									LoginFail();
								}
							});


				} else {
					// 退出环信及环信在本应用登录的退出清空对应的数据
					logoutEaseamob();
					// Saved with auto login still on; the last argument is not stored because map
					// is null.
					saveLoginState(false, true, null, null, null, null, null, 4,
							-1);

				}
			} else if (loginWay == 1) {
				// loginway 1 is the only way that also sends unionId and access_token; the keys
				// are put even when their stored values are null, so loginForThird's containsKey
				// checks pass for them.
				Map<String, String> map = new HashMap<>();
				map.put("id", share.decodeString("id", null));
				map.put("screen_name", share.decodeString("niCheng", null));
				// A stored xingBie of 1 maps to "M"; any other value, including the -1 default,
				// maps to "F".
				map.put("gender", share.getInt("xingBie", -1) == 1 ? "M" : "F");
				map.put("userImg", share.decodeString("touXiang", null));
				map.put("unionId", share.decodeString("unionId", null));
				map.put("access_token", share.decodeString("access_token", null));
				loginForThird(map, 1);
			} else if (loginWay == 2) {
				Map<String, String> map = new HashMap<>();
				map.put("id", share.decodeString("id", null));
				map.put("screen_name", share.decodeString("niCheng", null));
				map.put("gender", share.getInt("xingBie", -1) == 1 ? "M" : "F");
				map.put("userImg", share.decodeString("touXiang", null));
				loginForThird(map, 2);
			} else if (loginWay == 3) {
				Map<String, String> map = new HashMap<>();
				map.put("id", share.decodeString("id", null));
				map.put("screen_name", share.decodeString("niCheng", null));
				map.put("gender", share.getInt("xingBie", -1) == 1 ? "M" : "F");
				map.put("userImg", share.decodeString("touXiang", null));
				loginForThird(map, 3);
			}else {
				// Any other login way clears the session but keeps auto login on and resets
				// loginway to 4.
				SysooLin.i("is auto login-----------------------");
				// 退出环信及环信在本应用登录的退出清空对应的数据
				logoutEaseamob();
				saveLoginState(false, true, null, null, null, null, null, 4,
						4);
			}
		} else {
			SysooLin.i("is auto login-----------------------");
			// 退出环信及环信在本应用登录的退出清空对应的数据
			logoutEaseamob();
			saveLoginState(false, false, null, null, null, null, null, 4,
					4);
		}

	}

	/**
	 * Shared failure path of the loginway 4 chain: clears the in-app session, saves a logged-out
	 * record with auto login still on so the next start tries again, and shows a short toast.
	 */
	private void LoginFail() {
		logoutEaseamob();
		saveLoginState(false, true, null, null, null, null, null, 4,
				4);
		ToastUtil.showShortToast("登录失败");

	}


	private void addJifen(String name) {

		//发送基本信息更新
		EventBusBean eventBusBean = new EventBusBean(153,"");
		EventCenter.getInstance().post(eventBusBean);

		HashMap<String,Object> request = new HashMap<String, Object>();
		request.put("userName",name);
        request.put("integralType","5");
        OkhttpRequestManager.getInstance(getApplicationContext()).requestAsyn(APPFINAL.ADD_INTEGRAL, 1, request, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                BaseDataEntity baseData = JSONObject.parseObject(result,BaseDataEntity.class);
                if (baseData.getCode() == 1){
					//发送基本信息更新
					EventBusBean eventBusBean1 = new EventBusBean(153,"");
					EventCenter.getInstance().post(eventBusBean1);

                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
	}

	/**
	 * 备课一家教登录
	 */
	private void LoginYiJiaJiao(String userName) {
		// Logs the user into the second backend by user name; only a response whose code is the
		// string "1" is kept.
		RequestParams params = new RequestParams();
		params.put("runkuUsername", userName);

		SysooLin.i(APPFINAL.URL_THIRD_LOGIN + "?" + params.toString());
		MyApplication.ahc.post(APPFINAL.URL_THIRD_LOGIN, params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  org.json.JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// The body is parsed before the code is checked, but it is stored in MyApplication
				// only on code "1".
				LoginBean loginBean = JSONObject.parseObject(response.toString(), LoginBean.class);
				if (response.has("code") && response.optString("code").equals("1")) {
					MyApplication.getInstance().setLoginBean(loginBean);
					MyApplication.getInstance().setLoginBeanStr(loginBean.toString());
					// yiJiaJiaoYongHuID is overwritten only by a non-empty yonghuId; otherwise the
					// value written after the center login stays.
					if (response.has("yonghuId") && !TextUtil.isEmpty(response.optString("yonghuId"))){
						MMKV.defaultMMKV().encode("yiJiaJiaoYongHuID",response.optString("yonghuId"));
					}
				}
			}
			@Override
			public void onFailure(int httpStatusCode, Header[] headers, Throwable bb, org.json.JSONObject res) {
				super.onFailure(httpStatusCode, headers, bb, res);
			}
		});
	}

	/**
	 * save login state.
	 */
	private void saveLoginState(boolean islogin, boolean isAutoLogin,
								String userId, String password, String myPhoto, String called,
								Map<String, String> map, int loginWay, int diSanFangLeiXing) {
		// Writes every login field to the "loginstate" store. Third-party fields, diSanFangLeiXing
		// among them, are written only when map is non-null, and map must then hold a non-null
		// gender. Example: after a loginway 2 login, gender "M" is stored as xingBie 1, which
		// beiKeToLogin turns back into "M" on the next start.
		MMKV share = MMKV.mmkvWithID("loginstate");
		share.encode("islogin", islogin);
		share.encode("userId", userId);
		share.encode("yongHuMing", yongHuMing);
		share.encode("myPhoto", myPhoto);
		share.encode("called", called);
		share.encode("phone", mPhone);
		share.encode("isAutoLogin", isAutoLogin);
		if (map != null) {
			share.encode("id", map.get("id"));
			share.encode("diSanFangLeiXing", diSanFangLeiXing);
			share.encode("niCheng", map.get("screen_name"));
			share.encode("xingBie", map.get("gender").equals("M") ? 1 : 0);
			share.encode("touXiang", map.get("userImg"));
			share.encode("unionId", map.get("unionId"));
			share.encode("access_token", map.get("access_token"));
		}
		share.encode("loginway", loginWay);
		// Any exception from encrypt is printed and skips the write, so the earlier stored pwd
		// stays in place.
		try {
			share.encode("pwd", AESEncryptor.encrypt(MyApplication.seed, password));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * logout easemob.
	 */
	private void logoutEaseamob() {
		// call logout function
		MyApplication.getInstance().logout(null);
		MyApplication.getInstance().clearUserInfo();
	}

	/**
	 * 登陆
	 *
	 */
	private void loginForThird(final Map<String, String> map, final int diSanFanLeiXing) {
		// Fires two independent requests at once: the third-party login, whose success saves the
		// record and later starts HuanxinService, and the center login further down, which only
		// stores tokens. Neither waits for the other, and map must hold a non-null gender.
		RequestParams params = new RequestParams();
		params.put("yingSheId", map.get("id"));
		params.put("diSanFangLeiXing", diSanFanLeiXing);
		params.put("leiXing", Constants.ROLE_LAOSHI);
		params.put("niCheng", map.get("screen_name"));
		params.put("xingBie", map.get("gender").equals("M") ? 1 : 0);
		params.put("touXiang", map.get("userImg"));
		params.put("jingDu", this.Longitude);
		params.put("weiDu", this.Latitude);
		if (map.containsKey("unionId")) {
			params.put("unionId", map.get("unionId"));
		}
		if (map.containsKey("access_token")) {
			params.put("accessToken", map.get("access_token"));
		}
		Log.i("test", "url = " + APPFINAL.diSanFangDengLu);
		MyApplication.ahc.post(APPFINAL.diSanFangDengLu, params,new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(int httpStatusCode, Header[] headers,org.json.JSONObject obj) {
				super.onSuccess(httpStatusCode, headers, obj);

				LaoShiResult laoShiCenterResults = JSON.parseObject(obj.toString(), LaoShiResult.class);
				// Code is compared as a string; only "1" saves the login, and any other code or a
				// request failure leaves the stored record untouched.
				if (laoShiCenterResults.getCode().equals("1")) {
					LaoShiInfo userInfo = (LaoShiInfo) laoShiCenterResults.getList().get(0);
					SysooLin.i("第三方登录yonghuid检查 = "+userInfo.getYongHuId());
					Constants.XIAO_ER_ID = userInfo.getBeiKeXiaoErId();
					// Password is null; loginway and diSanFangLeiXing both take the third-party
					// type, so the next start replays the same branch.
					saveLoginState(true, true, userInfo.getYongHuId(),
							null, userInfo.getTouXiang(), userInfo.getNiCheng(),
							map, diSanFanLeiXing, diSanFanLeiXing);
					MyApplication.getInstance().setUser(userInfo);

					// Here yiJiaJiaoYongHuID takes the user id from this login, not a center id.
					MMKV.defaultMMKV().encode("yiJiaJiaoYongHuID",userInfo.getYongHuId());

					//延时启动环信服务
					final Timer timer = new Timer();
					// HuanxinService starts 2999 ms after a successful login; run cancels its own
					// Timer first, so the timer thread ends after this single task.
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							timer.cancel();
							//启动环信
							Intent intent = new Intent(LoginService.this,HuanxinService.class);
							// From Android O a service started from the background must use
							// startForegroundService.
							if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
								startForegroundService(intent);
							}else {
								startService(intent);
							}
						}
					},2999);
				}
			}

			@Override
			public void onFailure(
					int httpStatusCode,
					Header[] headers,
					Throwable bb,
					org.json.JSONObject res) {
				super.onFailure(httpStatusCode, headers, bb, res);

			}
		});

		//登陆科楚中心
		HashMap<String,Object> map2 = new HashMap<String, Object>();
		// The center login reuses the third-party id as appCode and the type as appNameType; a
		// failed request is ignored.
		map2.put("loginFrom","bkan");
		map2.put("appCode",map.get("id"));
		map2.put("appNameType",diSanFanLeiXing);
		map2.put("nickName",map.get("screen_name"));
		map2.put("userImg",map.get("userImg"));

		OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.thirdPartyLogin, 1, map2, new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {

				TalretixThirdLoginEvnet talretixThirdLoginEvnet = JSON.parseObject(result,TalretixThirdLoginEvnet.class);
				// Each token is written only when present, so a missing one keeps the value from
				// an earlier login.
				if ( talretixThirdLoginEvnet.getCode() == 1 && talretixThirdLoginEvnet.getData() != null){
					if (talretixThirdLoginEvnet.getData().getTokenId() != null) {
						MMKV.defaultMMKV().encode("talretix_login_tokenId", talretixThirdLoginEvnet.getData().getTokenId());
					}
					if (talretixThirdLoginEvnet.getData().getRuankoUserName() != null) {
						MMKV.defaultMMKV().encode("talretix_ruanko_user_name", talretixThirdLoginEvnet.getData().getRuankoUserName());
					}
				}

			}

			@Override
			public void onReqFailed(String errorMsg) {

			}
		});
	}


}
