/*
 * Shows another user's profile and lets the signed-in user chat with, add, annotate, send
 * resources to, or delete that user. initView reads the intent extras, shows a progress dialog and
 * posts a detail request. The detail handler fills the views, then posts a friendship check; that
 * handler sets isMyhaoyou and switches the bottom bar and right button between friend mode ("备注")
 * and add-friend mode. Deletion runs through a confirm dialog and a server request, and on success
 * removes the local chat conversation and returns the caller's list position. Remark edits come
 * back through onActivityResult and are handed back to the caller on exit through the "remark"
 * extra.
 */
package com.talretix.preparationtools.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.DeleteHaoYouInfo;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.IsHaoyou;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.CheckLogin;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 加好友时显示好友信息界面
 */
public class Activity_AddFriendDetail extends BaseActivity {

	private RelativeLayout rl_back_add;
	private RelativeLayout rl_sendmessage;
	private RelativeLayout rl_send_resource;
	private RelativeLayout rl_delefriend;
	private RelativeLayout rl_address;
	/**
	 * Each instance of this screen keeps its own value. It is written only when a
	 * friend-check response arrives, and addContact refuses to open the verification screen while
	 * it is true.
	 */
	boolean isMyhaoyou;
	private TextView tv_dusername;
	private TextView tv_drtn;
	private TextView tv_huoquziyuanshu;
	private TextView tv_nianlin;
	private TextView tv_sex;
	private TextView tv_dschool;
	private TextView tv_sendflag;
	private TextView tv_remark;
	private ImageView im_dhead;
	private TextView btn_right;
	private String haoyouId;
	DialogHelper dialogHelper;
	HaoYouJsonHttpResponseHandler haoyouHandler;
	DeleteHaoYouJsonHttpResponseHandler deleteHaoyouHandler;
	UserInfoJsonHttpResponseHandler resourceHandler;
	private ProgressDialog pd;
	private String userid;
	private String niCheng;
	private String yongHuMing;
	private String beiZhuMing;
	private LinearLayout ll_bottom_parents;

	private LinearLayout ll_1;
	private TextView tv_zhong_biao_lv;
	private TextView tv_jiaolin;
	private TextView tv_xueke;
	private TextView tv_xueduan;
	private TextView tv_zuigaoxueli;
	private TextView tv_biye_yuanxiao;
	private TextView tv_suoxuezhuanye;
	private int sex;
	/**
	 * Request code for the remark screen, 0x100 = 256; onActivityResult ignores any other request
	 * code.
	 */
	private int UPDATEREMARK = 0x00000100;
	/**
	 * Returned with the DELPOSTION extra after a successful delete; 101 is returned by back() with
	 * the "remark" extra, which stays null when no remark was loaded or edited.
	 */
	public static final int RESULT_CODE_DELETE_FRIEND_SECCEED = 100;
	public static final int RESULT_CODE_UPDATE_FREIND_REMARE = 101;
	private String toChatUsername;
	private String remark_;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_addfriendsdetail_new);
	}

	@Override
	public void initView() {
		initParams();

		rl_back_add = (RelativeLayout) findViewById(R.id.rl_back_add);
		rl_sendmessage = (RelativeLayout) findViewById(R.id.rl_sendmessage);
		rl_send_resource = (RelativeLayout) findViewById(R.id.rl_send_resource);
		rl_delefriend = (RelativeLayout) findViewById(R.id.rl_delefriend);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);

		tv_drtn = (TextView) findViewById(R.id.tv_drtn);
		tv_huoquziyuanshu = (TextView) findViewById(R.id.tv_huoquziyuanshu);
		tv_nianlin = (TextView) findViewById(R.id.tv_nianlin);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_dschool = (TextView) findViewById(R.id.tv_dschool);
		tv_sendflag = (TextView) findViewById(R.id.tv_sendflag);
		tv_remark = (TextView) findViewById(R.id.tv_remark);

		tv_dusername = (TextView) findViewById(R.id.tv_dusername);
		im_dhead = (ImageView) findViewById(R.id.im_dhead);

		ll_bottom_parents = (LinearLayout) findViewById(R.id.ll_bottom_parents);
		ll_1 = (LinearLayout) findViewById(R.id.ll_1);
		tv_zhong_biao_lv = (TextView) findViewById(R.id.tv_zhong_biao_lv);
		tv_jiaolin = (TextView) findViewById(R.id.tv_jiaolin);
		tv_xueke = (TextView) findViewById(R.id.tv_xueke);
		tv_xueduan = (TextView) findViewById(R.id.tv_xueduan);
		tv_zuigaoxueli = (TextView) findViewById(R.id.tv_zuigaoxueli);
		tv_biye_yuanxiao = (TextView) findViewById(R.id.tv_biye_yuanxiao);
		tv_suoxuezhuanye = (TextView) findViewById(R.id.tv_suoxuezhuanye);

		btn_right = (TextView) findViewById(R.id.btn_right);

		dialogHelper = new DialogHelper(this);
		dialogHelper.initProgressDialog("", false);
		dialogHelper.showProgress();

		// With no logged-in user the whole bottom bar is hidden; when the profile is the user's
		// own, only chat and delete are hidden.
		if (MyApplication.getInstance().getUser_2() != null) {
			if (haoyouId.equals(MyApplication.getInstance().getUser_2()
					.getYongHuId())) {
				rl_sendmessage.setVisibility(View.GONE);
				rl_delefriend.setVisibility(View.GONE);
			}
		} else {
			ll_bottom_parents.setVisibility(View.GONE);
		}

		resourceHandler = new UserInfoJsonHttpResponseHandler(this);
		haoyouHandler = new HaoYouJsonHttpResponseHandler(this);
		deleteHaoyouHandler = new DeleteHaoYouJsonHttpResponseHandler(this);
		// Must run after the handlers are created, because getData passes resourceHandler to the
		// request.
		getData();
	}

	/**
	 * Set when the detail request is posted and cleared by its handler on success or failure, so a
	 * second getData while one is pending posts nothing.
	 */
	boolean isloading=false;

	private void getData() {
		if (!isloading) {
			isloading=true;
			RequestParams params = new RequestParams();
			// The viewer id is sent only when logged in; beiYongHuId is always the profile being
			// viewed.
			if (MyApplication.getInstance().getUser_2() != null) {
				params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
			}
			params.put("beiYongHuId", haoyouId);
			SysooLin.i(APPFINAL.huoQuJiaZhangAndJiaoShiXiangQing + "?" + params.toString());
			MyApplication.ahc.post(APPFINAL.huoQuJiaZhangAndJiaoShiXiangQing, params, resourceHandler);
		}
	}

	private void initParams() {
		// toChatUsername starts as the same "haoyouId" extra, but the detail handler replaces it
		// with the loaded user name, so addContact uses the user name once loading has finished.
		toChatUsername = getIntent().getStringExtra("haoyouId");
		yongHuMing = getIntent().getStringExtra("yongHuMing");
		isGoneDelete = getIntent().getStringExtra("isGoneDelete");
		haoyouId = getIntent().getStringExtra("haoyouId");
		Log.e(TAG, "initParams: " + haoyouId );
		// Defaults to -1 when the caller passes no position; the value is echoed back unchanged in
		// the delete result.
		delpositon = getIntent().getIntExtra(DELPOSTION, -1);
		MMKV mmkv = MMKV.mmkvWithID("loginstate");
		userid = mmkv.decodeString("userId", null);
	}

	@Override
	public void Control() {
		rl_back_add.setOnClickListener(this);
		rl_sendmessage.setOnClickListener(this);
		rl_send_resource.setOnClickListener(this);
		rl_delefriend.setOnClickListener(this);
		btn_right.setOnClickListener(this);
	}

	@Override
	public void initUtils() {

	}

	private UserInfo userInfo;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.rl_back_add:
				back();
				break;

			case R.id.rl_sendmessage: // 发送消息

				// userInfo stays null until the detail response succeeds, so taps before then do
				// nothing.
				if (userInfo == null)
					return;

				// isMyhaoyou is false both before the friendship check answers and for
				// non-friends; either way the tap goes to addContact.
				if (isMyhaoyou) {
					// Name, nickname and avatar are registered with EaseUserUtils under the user
					// name, the same key passed as the chat's "userId" extra.
					EaseUserUtils.setUser(userInfo.getYongHuMing(), userInfo.getNiCheng(), userInfo.getTouXiang());
					startActivity(new Intent(this, ChatActivity.class)
							.putExtra("userId",  userInfo.getYongHuMing()));

				} else {
					addContact(toChatUsername);
				}
				break;

			case R.id.rl_send_resource: // 送资源
				if (userInfo == null)
					return;
				startActivity(new Intent(this, Activity_PersonalAffairs.class)
					.putExtra("userid", userInfo.getYongHuId())
					.putExtra("NiCheng", userInfo.getNiCheng())
					.putExtra("avatar",userInfo.getTouXiang())
					.putExtra("signature", ""));

				break;

			case R.id.rl_delefriend: // 删除好友
				DialogHelper.showComfirm(this, "", "删除好友？", "取消", "确认",
						new DialogHelper.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Any dialog button other than btn_1 starts the deletion request.
								if(v.getId()!=R.id.btn_1){
									newDeleteContace();
								}
							}
						});
				break;

			case R.id.btn_right:
				
				// A true result from CheckLogin stops here without opening any screen.
				if(CheckLogin.checkLogin(this))
					return;
				
				// The button text selects the mode: "备注" is set only by the friendship handler
				// when the users are friends; any other text means add friend.
				if(btn_right.getText().equals("备注")){
					
					startActivityForResult(new Intent(this,Activity_Remark.class)
							.putExtra(Activity_Remark.HAOYOUID,haoyouId)
							.putExtra(Activity_Remark.BEIZHUMING,beiZhuMing)
							.putExtra(Activity_Remark.NICHENG, niCheng)
							, UPDATEREMARK);
					
				}else{//添加好友
					
					addContact(toChatUsername);
				}
				
				
				break;

			default:
				break;

		}
	}


	private void back() {
		// remark_ holds either the loaded remark or the one returned by the remark screen, so the
		// caller can refresh its list entry.
		setResult(RESULT_CODE_UPDATE_FREIND_REMARE,new Intent()
				.putExtra("remark", remark_));
		finish();
	}

	@Override
	public void onBackPressed() {
		// the result has to be set before the activity finishes
		back();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The detail handler checks haoyouHandler before posting the friendship check, so after
		// destroy no check is sent.
		resourceHandler = null;
		haoyouHandler = null;
	}

	/**
	 * Static, so it holds the activity only through a SoftReference; the activity is checked
	 * before any view is touched.
	 */
	private static final class HaoYouJsonHttpResponseHandler extends
			JsonHttpResponseHandler {

		SoftReference<Activity_AddFriendDetail> main;

		public HaoYouJsonHttpResponseHandler(Activity_AddFriendDetail main) {
			this.main = new SoftReference<Activity_AddFriendDetail>(main);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
							  JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			if (main.get() != null) {

				IsHaoyou isHaoyou = JSON
						.parseObject(response.toString(),
								IsHaoyou.class);

				// Friend mode: chat is shown, delete is shown unless the caller passed a non-empty
				// isGoneDelete extra, and the right button becomes the remark button.
				if (isHaoyou.isData() == true) {

					main.get().rl_sendmessage.setVisibility(View.VISIBLE);

					if (!TextUtil.isEmpty(main.get().isGoneDelete)) {
						main.get().rl_delefriend.setVisibility(View.GONE);
					}else {
						main.get().rl_delefriend.setVisibility(View.VISIBLE);
					}

					main.get().btn_right.setVisibility(View.VISIBLE);
					main.get().btn_right.setText("备注");
					main.get().tv_sendflag.setText("发送消息");
					main.get().isMyhaoyou = true;

				} else {

					// Non-friend mode: the right button text is left as it was, so onClick treats
					// it as add friend.
					main.get().rl_sendmessage.setVisibility(View.GONE);
					main.get().rl_delefriend.setVisibility(View.GONE);

					main.get().btn_right.setVisibility(View.VISIBLE);
					main.get().tv_sendflag.setText("添加好友");
					main.get().isMyhaoyou = false;
				}

			}
		}

		/**
		 * Nothing is changed on failure, so isMyhaoyou stays false and the buttons keep their
		 * state from initView.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers,
							  Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);

		}
	}

	// 处理好友信息结果
	private class UserInfoJsonHttpResponseHandler extends
			JsonHttpResponseHandler {

		SoftReference<Activity_AddFriendDetail> main;

		public UserInfoJsonHttpResponseHandler(Activity_AddFriendDetail main) {

			this.main = new SoftReference<Activity_AddFriendDetail>(main);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
							  JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			if (main.get() != null) {

				// Cleared first so getData can post again whatever happens next.
				main.get().isloading=false;
				System.out.println("zuozuo-----------" + response.toString());
				main.get().dialogHelper.dismissProgressDialog();

				HuoQuYongHuXiangQingResult result = JSON.parseObject(
						response.toString(), HuoQuYongHuXiangQingResult.class);

				// Only code "1" counts as success, and the first list entry is the profile; any
				// other code shows the server message and closes the screen.
				if (result.getCode().equals("1")) {

					UserInfo userInfo = result.getList().get(0);

					main.get().beiZhuMing = userInfo.getBeiZhuMing();
					main.get().niCheng = userInfo.getNiCheng();

					// For the parent role, the address row is shown and the send-resource row and
					// the ll_1 block are hidden.
					if ( userInfo.getLeiXing() != null
							&& userInfo.getLeiXing() == Constants.ROLE_JIAZHANG) {
						main.get().rl_address.setVisibility(View.VISIBLE);
						main.get().rl_send_resource.setVisibility(View.GONE);
						main.get().ll_1.setVisibility(View.GONE);

					} else if (userInfo.getLeiXing() != null) {
						userInfo.getLeiXing().intValue();
					}
					main.get().userInfo = userInfo;

					// From here on, chat and add-friend use the loaded user name rather than the
					// id from the intent.
					main.get().toChatUsername = userInfo.getYongHuMing();
					main.get().tv_drtn.setText(userInfo.getFaBuZiYuanShu() + "");
					main.get().tv_huoquziyuanshu.setText(userInfo.getHuoQuZiYuanShu()+ "");

					main.get().tv_dschool.setText(userInfo.getXiaoQu());

					Dictionary.getXueDuanName(userInfo.getXueDuan());

					main.get().tv_xueke.setText(Dictionary.XueKe(userInfo.getXueKe()));

					// A null age shows an empty string rather than "null".
					main.get().tv_nianlin.setText(""
							+ ( userInfo.getNianLing()== null ? "":userInfo.getNianLing() ));

					// 0 shows "女" with the girl icon, any other non-null value shows "男"; a null
					// value leaves tv_sex as laid out.
					if (userInfo.getXingBie() != null) {
						main.get().sex = userInfo.getXingBie();
						if (main.get().sex == 0) {

							main.get().tv_sex.setText("女");
							Drawable drawable = main.get().getResources()
									.getDrawable(R.drawable.icon_girl_);

							// setCompoundDrawables draws with the drawable's own bounds, so they
							// are set to its minimum size first; without this the icon would not
							// show.
							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							main.get().tv_sex.setCompoundDrawables(drawable,
									null, null, null);
							main.get().tv_sex.setCompoundDrawablePadding(5);

						} else {
							main.get().tv_sex.setText("男");
							Drawable drawable = main.get().getResources()
									.getDrawable(R.drawable.icon_man_);

							drawable.setBounds(0, 0,
									drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							main.get().tv_sex.setCompoundDrawables(drawable,
									null, null, null);
							main.get().tv_sex.setCompoundDrawablePadding(5);

						}
					}

					main.get().tv_remark.setText(userInfo.getXianShiMing());


					// Title fallback: remark, else nickname, else user name. With an empty remark
					// and nickname "A", the title is "A" and remark_ stays null.
					if (!TextUtil.isEmpty(userInfo.getBeiZhuMing())) {

						main.get().tv_dusername.setText(userInfo.getBeiZhuMing());
						main.get().remark_=userInfo.getBeiZhuMing();

					} else if (!TextUtil.isEmpty(userInfo.getNiCheng())){

						main.get().tv_dusername.setText(userInfo.getNiCheng());

					}else if (!TextUtil.isEmpty(userInfo.getYongHuMing())){

						main.get().tv_dusername.setText(userInfo.getYongHuMing());

					}



					Picasso.get()
							.load(URLHelper.encodedURL(userInfo.getTouXiang()))
							.placeholder(MyApplication.getInstance().getAvatarPlaceHolder())
							.into(main.get().im_dhead);

					// Teaching years get the 年 suffix, so 5 shows "5年"; null clears the text.
					if (userInfo.getJiaoLing() != null) {
						main.get().tv_jiaolin.setText(userInfo.getJiaoLing()
								+ "年");
					} else {
						main.get().tv_jiaolin.setText("");
					}
					// Overwrites the subject text set above, passing the value as a string.
					if (userInfo.getXueKe() != null) {
						main.get().tv_xueke.setText(Dictionary.XueKe(""
								+ userInfo.getXueKe()));
					} else {
						main.get().tv_xueke.setText("");
					}
					if (userInfo.getXueDuan() != null) {
						main.get().tv_xueduan.setText(""
								+ Dictionary.getXueDuanName(userInfo
								.getXueDuan()));
					} else {
						main.get().tv_xueduan.setText("");
					}
					if (userInfo.getZuiGaoXueLi() != null) {
						main.get().tv_zuigaoxueli.setText(userInfo
								.getZuiGaoXueLi());
					} else {
						main.get().tv_zuigaoxueli.setText("");
					}
					main.get().tv_biye_yuanxiao
							.setText(userInfo.getBiYeYuanXiao());
					// Only a positive rate is shown: 85 gives "中标率85%"; null or zero hides the
					// view.
					if (userInfo.getZhongBiaoLv() != null
							&& userInfo.getZhongBiaoLv() > 0) {
						main.get().tv_zhong_biao_lv.setText("中标率" + (userInfo.getZhongBiaoLv() + "%"));
					} else {
						main.get().tv_zhong_biao_lv.setVisibility(View.GONE);
					}
					if (userInfo.getSuoXueZhuanYe() != null) {
						main.get().tv_suoxuezhuanye.setText(userInfo
								.getSuoXueZhuanYe());
					}

					// The friendship check has to wait for this response because it needs the
					// profile's user name. The viewer's name comes from getYongHuMing, else
					// getUserName; if both are empty it is left out.
					if (haoyouHandler != null) {
						RequestParams params = new RequestParams();

						if (MyApplication.getInstance().getUser_2() != null && !TextUtil.isEmpty(MyApplication.getInstance().getUser_2().getYongHuMing())) {
							params.put("yongHuMing", MyApplication.getInstance().getUser_2().getYongHuMing());
						} else if (MyApplication.getInstance().getUser_2() != null && !TextUtil.isEmpty(MyApplication.getInstance().getUser_2().getUserName())) {
							params.put("yongHuMing", MyApplication.getInstance().getUser_2().getUserName());
						}

						params.put("haoYouYongHuMing", userInfo.getYongHuMing());
						params.put("xiTongLaiYuan", 2);
						SysooLin.i(APPFINAL.shiFouWeiHaoYouByZhongXinKuServer
								+ "?" + params.toString());
						MyApplication.ahc.post(
								APPFINAL.shiFouWeiHaoYouByZhongXinKuServer,
								params, haoyouHandler);
					}

				} else {

					ToastUtil.showShortToast(result.getMessage());
					main.get().finish();

				}

			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
							  Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			if (main.get() != null) {

				main.get().isloading=false;
				main.get().dialogHelper.dismissProgressDialog();
			}
		}
	}

	/**
	 * 添加contact
	 *
	 * @param username
	 */
	public void addContact(final String username) {
		// Empty names are ignored, adding oneself or an existing friend only shows a toast, and
		// any other case opens the verification screen with the user name.
		if (TextUtil.isEmpty(username)) {
			return;
		}
		if (MyApplication.getInstance().getUser_2() != null && MyApplication.getInstance().getUser_2().getYongHuMing() != null && MyApplication.getInstance().getUser_2().getYongHuMing().equals(username)) {
			showToast(getStringById(R.string.not_add_myself), Toast.LENGTH_SHORT);
			return;
		}

		if (isMyhaoyou) {
			showToast(getStringById(R.string.This_user_is_already_your_friend), Toast.LENGTH_SHORT);
			return;
		}

		startActivity(new Intent(this, Activity_FriendVerify.class).putExtra("haoYouId", username));
	}


	/**
	 * 用接口删除好友
	 */
	private void newDeleteContace(){

		// The dialog is not dismissed by touches outside it; the delete handler dismisses it on
		// every response.
		String st1 = getResources().getString(R.string.deleting);
		pd = new ProgressDialog(Activity_AddFriendDetail.this);
		pd.setMessage(st1);
		pd.setCanceledOnTouchOutside(false);
		pd.show();

		RequestParams params = new RequestParams();
		// Uses the same xiTongLaiYuan value, 2, as the friendship check.
		params.put("yongHuMing",MyApplication.getInstance().getUser_2().getYongHuMing());
		params.put("haoYouYongHuMing",userInfo.getYongHuMing());
		params.put("xiTongLaiYuan",2);
		SysooLin.i(APPFINAL.shanChuHaoYouByZhongXinKuServer+"?"+params.toString());
		MyApplication.ahc.post(APPFINAL.shanChuHaoYouByZhongXinKuServer,params, deleteHaoyouHandler);


	}

	private class DeleteHaoYouJsonHttpResponseHandler extends JsonHttpResponseHandler{

		SoftReference<Activity_AddFriendDetail> main;

		/**
		 * Resolved once, when the handler is built in initView, through the enclosing activity.
		 */
		final String st2=Activity_AddFriendDetail.this.getResources().getString(R.string.Delete_failed);

		public DeleteHaoYouJsonHttpResponseHandler(Activity_AddFriendDetail main){
			this.main=new SoftReference<Activity_AddFriendDetail>(main);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			if (main.get()!=null){
				DeleteHaoYouInfo deleteHaoYouInfo = JSON.parseObject(response.toString(), DeleteHaoYouInfo.class);

				// Unlike the detail response's string "1", this endpoint signals success with
				// numeric 0. On success it sets result 100 with the list position, drops the local
				// conversation and finishes; any other code only shows the failure toast.
				if (deleteHaoYouInfo.getCode()==0){

					main.get().pd.dismiss();
					ToastUtil.showShortToast(deleteHaoYouInfo.getMsg());

					Intent intent=new Intent();
					intent.putExtra(DELPOSTION,main.get().delpositon);
					main.get().setResult(RESULT_CODE_DELETE_FRIEND_SECCEED,intent);
					main.get().deleteMessage(main.get().userInfo.getYongHuMing(),true);
					main.get().finish();

				}else {

					main.get().pd.dismiss();
					ToastUtil.showShortToast(st2);
				}

			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			// Reaches the dialog through the enclosing instance rather than the SoftReference.
			Activity_AddFriendDetail.this.pd.dismiss();
			ToastUtil.showShortToast(st2);
		}
	}

	/**
	 * 删除与该好友的本地会话
	 */
	private void deleteMessage(String haoYouId, boolean isFinish)
	{
		EMClient.getInstance().chatManager().deleteConversation(haoYouId, false);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only results from the remark screen that carry a "remark" extra are used.
		if(data==null||requestCode!=UPDATEREMARK||data.getStringExtra("remark")==null) return;

		remark_=data.getStringExtra("remark");
		// A non-empty remark becomes the title and beiZhuMing. An empty one clears the remark and
		// falls back to the nickname, while remark_ still becomes "" so back() reports the
		// removal.
		if(!TextUtil.isEmpty(remark_)){

			tv_dusername.setText(data.getStringExtra("remark"));
			beiZhuMing=data.getStringExtra("remark");

		}else{

			tv_dusername.setText(niCheng);
			beiZhuMing="";
		}

	}

	/**
	 * Any non-empty value hides the delete row in friend mode.
	 */
	private String isGoneDelete;
	private int delpositon;
	/**
	 * The same key is used to read the position from the incoming intent and to return it in the
	 * delete result.
	 */
	public static String DELPOSTION="delPostion";
}
