/*
 * Handles a scanned login QR code that arrives as JSON in the "result" intent extra and is parsed
 * into a QRCodeEntity. If the code has not expired, the scan is reported to the server through
 * EasemobModel, along with either the stored user name and pwd or a Base64 third-party login
 * profile. Tapping login or cancel then sends an agree or refuse decision for the same uuid. Two
 * static request callbacks keep a reference to the activity and drive the screen: error codes open
 * the single mDialog, code -7 switches to the expired state, and a successful decision finishes
 * the activity. mShiFouTongYi carries the last decision to the decision callback.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alexvasilkov.android.commons.utils.Views;
import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.QRCodeEntity;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.CheckLogin;
import com.talretix.preparationtools.utils.DeviceUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ViewFreezUtil;
import com.tencent.mmkv.MMKV;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 扫码登录
 */
public class _QRLogin_Activity extends BaseToolBarActivity implements View.OnClickListener {

    /**
     * Built in onCreate before initListeners, which dereferences it.
     */
    ViewHolder mViews;

    EasemobModel model;

    /**
     * Both request fields are created on first use and then reused for later calls.
     */
    ShouJiSaoMiaoErWeiMaMCacheRequest mShouJiSaoMiaoErWeiMaMCacheRequest;//扫码Request
    ShouJiTongYiDengLuHuoQuXiaoMaMCacheRequest mShouJiTongYiDengLuHuoQuXiaoMaMCacheRequest;//确认取消Request

    /**
     * The ordinal is the value sent to the server: NOACTION 0, AGREEN 1, REFUSE 2.
     */
    private enum ArgeenOrNot {
        NOACTION,//没有选择
        AGREEN,//同意
        REFUSE,//拒绝
    }
    /**
     * Written before each decision request and read by its callback; it stays 0, matching
     * NOACTION, until a button is tapped.
     */
    int mShiFouTongYi;

    /**
     * If parsing yields null, onCreate sends no scan request.
     */
    private QRCodeEntity qrcodeInfo;

    Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrlogin);
        mViews=new ViewHolder(this);
        model = new EasemobModel(1);
        initListeners();
        String result = getIntent().getStringExtra("result");
        qrcodeInfo = JSON.parseObject(result, QRCodeEntity.class);
        if (qrcodeInfo != null) {
            boolean isExpire = qrcodeInfo.isExpire();
            if (isExpire) {
                expire();
            } else {
                //扫码
                shouJiSaoMiaoErWeiMa();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from staying attached to a destroyed activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Marking the entity expired makes a later login tap act as back (see login()) instead of
     * sending an agree decision.
     */
    private void expire() {
        qrcodeInfo.setExpire(true);
        mViews.login_notice.setText(getResources().getString(R.string.qrcode_expire));
        mViews.cancle.setVisibility(View.GONE);
        mViews.login.setText(getResources().getString(R.string.back));
    }

    @Override
    protected int statusBackgroundColor() {
        return getResources().getColor(R.color.gray_F5F4F4);
    }

    private class ViewHolder {
        Button login;
        TextView cancle;
        TextView login_notice;


        public ViewHolder(Activity view) {
            login= (Button) Views.find(view, R.id.login);
            cancle= (TextView) Views.find(view, R.id.cancle);
            login_notice= (TextView) Views.find(view, R.id.login_notice);
        }
    }

    private void initListeners() {
        mViews.login.setOnClickListener(this);
        mViews.cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ViewFreezUtil.freez(v);
        switch (v.getId()) {
            case R.id.login://点击登录
                login();
                break;
            case R.id.cancle://点击取消
                cancle();
                break;
        }
    }

    /**
     * Any current dialog is dismissed and dropped first, so the check below always passes and only
     * one dialog is shown at a time.
     */
    private void showErrorDialog(String code) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mDialog == null) {
            // Captured because inside the anonymous listener, this refers to the listener rather
            // than the activity.
            _QRLogin_Activity activity = this;
            mDialog = DialogHelper.showComfirm(this, "", code, "取消", "确定", new DialogHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        // Only the confirm button is handled in this listener.
                        case R.id.btn_2://点击确定
                            // Matching the text ties this branch to the -5 response, which passes
                            // the pleace_login string instead of a server message.
                            if (code.equals(activity.getResources().getString(R.string.pleace_login))) {
                                //说明没有登录
                                if (CheckLogin.checkLogin(activity)) {
                                    return;
                                }
                            }else {
                                finish();
                            }
                            break;
                    }
                }
            });
        }
        mDialog.show();
    }

    /**
     * When expired, the login button finishes the screen; otherwise it sends AGREEN, which is 1.
     */
    private void login() {
        if (qrcodeInfo != null && qrcodeInfo.isExpire()) {
            finish();
        } else {
            shouJiTongYiDengLuHuoQuXiao(ArgeenOrNot.AGREEN.ordinal());
        }
    }

    /**
     * Sends REFUSE, which is 2.
     */
    private void cancle() {
        shouJiTongYiDengLuHuoQuXiao(ArgeenOrNot.REFUSE.ordinal());
    }

	 /**
	  * Builds the scan report. The stored loginway chooses its content: 1 adds id, nickname,
	  * gender, avatar, unionId and accessToken with diSanFangLeiXing "1"; 2 and 3 add the same
	  * without unionId and accessToken, tagged "2" and "3". In these three cases userName and pwd
	  * are sent as null. Any other value leaves the map empty.
	  */
	 private void shouJiSaoMiaoErWeiMa()
	 {
		if(mShouJiSaoMiaoErWeiMaMCacheRequest==null)
		{
			mShouJiSaoMiaoErWeiMaMCacheRequest=new ShouJiSaoMiaoErWeiMaMCacheRequest(this);
		}
		 String loginstate="loginstate";
		 MMKV mmkv = MMKV.mmkvWithID(loginstate);
		 String uuid = qrcodeInfo.getUuid();
		 String deviceId=DeviceUtil.getUUID();
		 // This fixed value is what gets sent as loginway; the stored loginway read below only
		 // selects the map contents.
		 int loginway = 2;
		 long loginTime = new Date().getTime();
		 String userName = mmkv.decodeString("yongHuMing", null);
		 String pwd = mmkv.decodeString("pwd", null);
		int role = Constants.ROLE_JIAZHANG;
		 // Defaults to 4 when nothing is stored, which matches no branch and keeps the user name
		 // and pwd path.
		 int i = mmkv.decodeInt("loginway", 4);
		 Map<String, Object> map = new HashMap<>();
		 if (i == 1) {//微信
			 map.put("id", mmkv.decodeString("id", null));
			 map.put("screen_name", mmkv.decodeString("niCheng", null));
			 // Only 1 gives "M"; any other value, including the -1 default for a missing entry,
			 // gives "F".
			 int xingBie1 = mmkv.decodeInt("xingBie", -1);
			 String gender;
			 if (xingBie1 == 1) {//1:男
				 gender = "M";
			 } else {
				 gender = "F";
			 }
			 map.put("gender", gender);
			 map.put("userImg", mmkv.decodeString("touXiang", null));
			 map.put("unionId", mmkv.decodeString("unionId", null));
			 map.put("accessToken", mmkv.decodeString("accessToken", null));
			 map.put("diSanFangLeiXing", "1");
			 userName = null;
			 pwd = null;

		 } else if (i == 2) {//qq
			 map.put("id", mmkv.decodeString("id", null));
			 map.put("screen_name", mmkv.decodeString("niCheng", null));
			 int xingBie1 = mmkv.decodeInt("xingBie", -1);
			 String gender;
			 if (xingBie1 == 1) {//1:男
				 gender = "M";
			 } else {
				 gender = "F";
			 }
			 map.put("gender", gender);
			 map.put("userImg", mmkv.decodeString("touXiang", null));
			 map.put("diSanFangLeiXing", "2");
			 userName = null;
			 pwd = null;
		 } else if (i == 3) {//微博
			 map.put("id", mmkv.decodeString("id", null));
			 map.put("screen_name", mmkv.decodeString("niCheng", null));
			 int xingBie1 = mmkv.decodeInt("xingBie", -1);
			 String gender;
			 if (xingBie1 == 1) {//1:男
				 gender = "M";
			 } else {
				 gender = "F";
			 }
			 map.put("gender", gender);
			 map.put("userImg", mmkv.decodeString("touXiang", null));
			 map.put("diSanFangLeiXing", "3");
			 userName = null;
			 pwd = null;
		 }

		 String dengLuFangShi = null;
		 // Only third-party logins fill the map. It is serialized to JSON and Base64-encoded with
		 // DEFAULT flags, which insert line breaks. With an empty map, dengLuFangShi is sent as
		 // null.
		 if (!map.isEmpty()) {
			 JSONObject jsonObject = new JSONObject(map);
			 String s = jsonObject.toString();
			 dengLuFangShi = Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
		 }

		model.shouJiSaoMiaoErWeiMa(uuid, deviceId,loginway,loginTime, userName, pwd, role, dengLuFangShi,
				mShouJiSaoMiaoErWeiMaMCacheRequest);

	}
   
	/**
	 * Scan callback. Code "1" does nothing. Code -5 shows the local pleace_login text, so that
	 * dialog's confirm runs the login check. Code -7 switches the screen to the expired state.
	 * Every other code shows the server's message in the error dialog.
	 */
	private static final class ShouJiSaoMiaoErWeiMaMCacheRequest extends MCacheRequest<BaseInfo> {
		private _QRLogin_Activity activity;

		public ShouJiSaoMiaoErWeiMaMCacheRequest(_QRLogin_Activity baseToolBarActivity) {
			this.activity = baseToolBarActivity;
		}

		@Override
		public void onRequestSuccess(BaseInfo result) {
					if(!result.getCode().equals("1"))
					{
						if(result.getCode().equals("-1"))
						{
							String message = result.getMessage();
							activity.showErrorDialog(message);
						}else if(result.getCode().equals("-2"))
						{
							String message=result.getMessage();
							activity.showErrorDialog(message);
						}else if(result.getCode().equals("-3"))
						{
							String message = result.getMessage();
							activity.showErrorDialog(message);
						}else if(result.getCode().equals("-4"))
						{
							String message=result.getMessage();
							activity.showErrorDialog(message);
						}else if(result.getCode().equals("-5"))
						{
							String message=activity.getResources().getString(R.string.pleace_login);
							activity.showErrorDialog(message);
						}else if(result.getCode().equals("-6"))
						{
							String message=result.getMessage();
							activity.showErrorDialog(message);
						}else if (result.getCode().equals("-7")) {
							activity.expire();
						} else if (result.getCode().equals("-8")) {
							String message = result.getMessage();
							activity.showErrorDialog(message);
						} else if (result.getCode().equals("-9")) {
							String message = result.getMessage();
							activity.showErrorDialog(message);
						} else {
							String message = result.getMessage();
							activity.showErrorDialog(message);
						}
				}
		}

		@Override
		public BaseInfo processOriginDataFromServer(JsonData originData) {
			// The raw response is turned back into a string and parsed by fastjson into BaseInfo
			// for onRequestSuccess.
			String resp = originData.toString();
			BaseInfo bean = com.alibaba.fastjson.JSONObject.parseObject(resp, BaseInfo.class);
			return bean;
		}
		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);
			// The toast shows the failure's error type converted to text.
			String s = failData.getErrorType() +"";
			ToastUtil.showShortToast(s);
		}
	}
 	 
 	 
	 
	/**
	 * The decision is stored before the request so that the callback can branch on it.
	 */
	private void shouJiTongYiDengLuHuoQuXiao(int shiFouTongYi)
	{
		mShiFouTongYi=shiFouTongYi;
		if(mShouJiTongYiDengLuHuoQuXiaoMaMCacheRequest==null)
		{
			mShouJiTongYiDengLuHuoQuXiaoMaMCacheRequest=new ShouJiTongYiDengLuHuoQuXiaoMaMCacheRequest(this);
		}
		 String uuid = qrcodeInfo.getUuid();
		 String deviceId=DeviceUtil.getUUID();
		 model.shouJiTongYiDengLuHuoQuXiao(uuid, deviceId,shiFouTongYi,
				 mShouJiTongYiDengLuHuoQuXiaoMaMCacheRequest);
	}
	
	
	/**
	 * Decision callback. On "1", AGREEN and REFUSE both finish the activity. On any other code, a
	 * non-empty message is toasted; AGREEN then also shows it in the error dialog, while REFUSE
	 * finishes anyway.
	 */
	private static final class ShouJiTongYiDengLuHuoQuXiaoMaMCacheRequest extends MCacheRequest<BaseInfo> {
		private _QRLogin_Activity activity;

		public ShouJiTongYiDengLuHuoQuXiaoMaMCacheRequest(_QRLogin_Activity baseToolBarActivity) {
			this.activity = baseToolBarActivity;
		}

		@Override
		public void onRequestSuccess(BaseInfo result) {
			if(result.getCode().equals("1"))
			{
				//同意
				if(activity.mShiFouTongYi==ArgeenOrNot.AGREEN.ordinal())
				{
					activity.finish();
				}else if(activity.mShiFouTongYi==ArgeenOrNot.REFUSE.ordinal())//拒绝
				{
					activity.finish();
				}else if(activity.mShiFouTongYi==ArgeenOrNot.NOACTION.ordinal())//没有选择
				{
					
				}
			}else {
				if (!TextUtil.isEmpty(result.getMessage())) {
					ToastUtil.show(result.getMessage());
				}
				if (activity.mShiFouTongYi == ArgeenOrNot.AGREEN.ordinal()) {
					//同意
					activity.showErrorDialog(result.getMessage());
				} else if (activity.mShiFouTongYi == ArgeenOrNot.REFUSE.ordinal())//拒绝
				{
					activity.finish();
				} else if (activity.mShiFouTongYi == ArgeenOrNot.NOACTION.ordinal())//没有选择
				{

				}
			}
		}

		@Override
		public BaseInfo processOriginDataFromServer(JsonData originData) {
			String resp = originData.toString();
			BaseInfo bean = com.alibaba.fastjson.JSONObject.parseObject(resp, BaseInfo.class);
			return bean;
		}
		@Override
		public void onRequestFail(FailData failData) {
			// Failures are passed only to the base class; this screen shows nothing.
			super.onRequestFail(failData);
		}
		 
	}
	
	@Override
	protected int getLeftText() {
		return R.string.close;
	}
@Override
protected int getLeftIcon() {
	return 0;
}
	@Override
	protected int getRLTextColor() {
		return R.color.green;
	}
}
