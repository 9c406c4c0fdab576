/*
 * Shows the logged-in user's notification settings and sends changes to the server. On start it
 * reads the user id, binds the views and fetches the current values, which set two on/off switches
 * and a resource-notification label. Tapping a switch posts the opposite of its last confirmed
 * state through set. A resource value chosen elsewhere comes back through the WatchListener
 * callback updateCount and is posted the same way. The activity registers with WatchListener in
 * initView and unregisters in onDestroy.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.NotifyInFo;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.utils.Dictionary;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *	通知设置
 *
 */
public class Activity_NotiSetting extends BaseActivity implements WatchListener.UpdateWatchListener{

	/**
	 * Resource notification value, loaded from the server or received in updateCount, and passed
	 * to Activity_Res as an extra.
	 */
	private int defaulResoutce;
	private RelativeLayout rl_back_nitifisetting;
	private RelativeLayout rl_resource_notisetting;
	private String userid;
	private ImageView im_comset;
	private ImageView im_suanset;
	/**
	 * Mirrors what im_comset shows and changes only on a successful server reply, so a click
	 * always requests the opposite of the last confirmed state.
	 */
	private boolean isopencomset;
	private boolean isopenshuan;
	private TextView tv_no;
	/**
	 * Label text prepared in updateCount and shown only after the tag 3 request returns code "1".
	 */
	private String message;
	private int defaulCompetitive;
	private int defaulBounty;

	@Override
	public void initView() {
		// userid must be set before getDefaulValue runs, because that request sends it.
		initParams();
		// From here on updateCount can be called while this activity is alive.
		WatchListener.getInstance().addListener(this);
		rl_back_nitifisetting =(RelativeLayout) findViewById(R.id.rl_back_nitifisetting);
		rl_resource_notisetting =(RelativeLayout) findViewById(R.id.rl_resource_notisetting);
		im_comset =(ImageView) findViewById(R.id.im_comset);
		im_suanset =(ImageView) findViewById(R.id.im_suanset);
		tv_no =(TextView) findViewById(R.id.tv_no);
		// Runs after the views are bound, because its callback writes straight to im_comset,
		// im_suanset and tv_no.
		getDefaulValue();
	}

	@Override
	public void Control() {
		rl_back_nitifisetting.setOnClickListener(this);
		rl_resource_notisetting.setOnClickListener(this);
		im_comset.setOnClickListener(this);
		im_suanset.setOnClickListener(this);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_notisetting);
	}

	@Override
	public void initUtils() {

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_back_nitifisetting:
			finish();
			break;
		case R.id.rl_resource_notisetting:
			//资源通知设置
			intent = new Intent(this, Activity_Res.class);
			intent.putExtra("defaulResoutce", defaulResoutce);
			startActivity(intent);
			break;
		case R.id.im_comset:
			//竞争性谈判通知
			if (isopencomset) {
				set(1, 3, 0);
			}else {
				set(1, 3, 1);
			}
			break;
		case R.id.im_suanset:
			//悬赏通知设置
			if (isopenshuan) {
				set(2, 2, 0);
			}else {
				set(2, 2, 1);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 提交通知设置（竞争性谈判通知、悬赏通知、资源通知）
	 * @param tag  通知类型
	 * @param object  对象
	 * @param type  设置类型
	 */
	private void set(final int tag,int object,final int type) {

		// tag is not sent; it only picks which view the reply updates, while object and type go
		// out as request parameters.
		RequestParams p = new RequestParams();
		p.put("yongHuId", userid);
		p.put("sheZhiDuiXiang", object);
		p.put("sheZhiZhi", type);
		System.out.println("url" + APPFINAL.mySet + "?" + p.toString());
		MyApplication.ahc.post(APPFINAL.mySet, p, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println("zuo++++++++++++" + response.toString());
				if (response.has("code")) {
					try {
						String result = response.getString("code");
						// The switch takes its flag from the value sent with this request.
						// Flag and icon change only on code "1", so a failed or refused request
						// leaves the switch as it was.
						if (tag==1&&result.equals("1")) {
							if (type==0) {
								im_comset.setImageResource(R.drawable.btn_switch11);
								isopencomset=false;
							}else {
								im_comset.setImageResource(R.drawable.btn_switch22);
								isopencomset=true;
							}
						}
						if (tag==2&&result.equals("1")) {
							if (type==0) {
								im_suanset.setImageResource(R.drawable.btn_switch11);
								isopenshuan=false;
							}else {
								im_suanset.setImageResource(R.drawable.btn_switch22);
								isopenshuan=true;
							}
						}
						// Tag 3 comes only from updateCount and refreshes the label with the text
						// prepared there.
						if (tag==3&&result.equals("1")) {
							tv_no.setText(message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			// Failures change nothing, so flags and icons keep their previous state.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	private void initParams() {
		// Falls back to an empty string when no user id is stored under "loginstate".
		userid = MMKV.mmkvWithID("loginstate").decodeString("userId", "");
	}

	private void getDefaulValue() {
		RequestParams params=new RequestParams();
		params.put("yongHuId", userid);
		Log.v("url", "notify url = "+APPFINAL.getMySet+"?"+params.toString());
		MyApplication.ahc.post(APPFINAL.getMySet, params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					System.out.println("kankan = "+response.toString());
					// Unlike set, there is no has("code") check here; a missing code throws
					// JSONException, which the catch below takes.
					if (response.getString("code").equals("1")) {
						NotifyInFo info= JSON.parseObject(response.toString(), NotifyInFo.class);
						// Only the first list entry is read; all three values come from it.
						defaulResoutce = info.getList().get(0).getZiYuanTongShiSheZhi();
						defaulBounty = info.getList().get(0).getXuanShangTongZhiSheZhi();
						defaulCompetitive = info.getList().get(0).getJingBiaoTongZhiSheZhi();
						// Only 0 shows the switch as off; any other value shows it as on.
						if (defaulBounty==0) {
							im_suanset.setImageResource(R.drawable.btn_switch11);
							isopenshuan=false;
						}else {
							im_suanset.setImageResource(R.drawable.btn_switch22);
							isopenshuan=true;
						}
						if (defaulCompetitive==0) {
							im_comset.setImageResource(R.drawable.btn_switch11);
							isopencomset=false;
						}else {
							im_comset.setImageResource(R.drawable.btn_switch22);
							isopencomset=true;
						}
						// The label shows the text Dictionary.Notification gives for the loaded
						// resource value.
						tv_no.setText(Dictionary.Notification(Integer.valueOf(defaulResoutce)));
					}else {
						Log.i("test", "获取失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} 
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	@Override
	public void update() {
		
	}

	@Override
	public void updateCount(int defaulResoutce) {
		//接口调用
		this.defaulResoutce=defaulResoutce;
		message = Dictionary.Notification(defaulResoutce);
		set(3, 1, defaulResoutce);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the registration made in initView, so no further updates reach this destroyed
		// activity.
		WatchListener.getInstance().removeListener(this);
	}

	
	
}
