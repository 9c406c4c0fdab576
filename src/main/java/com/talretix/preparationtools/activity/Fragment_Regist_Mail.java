/*
 * Handles sign-up by email. The user first requests a verification code, which starts a 60-second
 * countdown on the code button. The user then submits the email, code and a matching password, and
 * a server code of "1" hands the email and password back to the hosting activity as its result
 * before it finishes. Butter Knife binds the views in onCreateView before any listener is
 * attached. Both requests go through the shared async client on MyApplication, sharing one
 * progress dialog that is shown before each request and dismissed in its callbacks.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.RegularUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONObject;

public class Fragment_Regist_Mail extends BaseFragment implements View.OnClickListener {

	private View view;
	@BindView(R.id.tv_reg)
	TextView tv_reg;
	@BindView(R.id.ed_phone)
	EditText ed_phone;
	@BindView(R.id.ed_password)
	EditText ed_password;
	@BindView(R.id.btn_phone)
	Button btn_phone;
	@BindView(R.id.ed_code)
	EditText ed_code;
	@BindView(R.id.checkbox)
	CheckBox checkbox;
	@BindView(R.id.ed_sure_password)
	EditText ed_sure_password;
	@BindView(R.id.tv_protocol)
	TextView tv_protocol;

	@OnClick(R.id.tv_protocol)
	void showProtocol(){
		startActivity(new Intent(getActivity(), Activity_Protocol.class).putExtra("Type", "Protocol"));
	}

	/**
	 * 60秒倒计时
	 */
	TimeCount timeCount;
	/**
	 * One progress dialog shared by the register and verification-code requests; each path shows
	 * it and must dismiss it on every outcome.
	 */
	private DialogHelper dialogHelper;
	private int code;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Inflated with no parent, so the layout must contain every id bound below.
		view = View.inflate(getActivity(),
				R.layout.fragment_register_email, null);

		// Binding must come before initView and Control, which both use the bound fields.
		ButterKnife.bind(this,view);
		// 60000 ms in total with a tick every 1000 ms, so the code button counts down once per
		// second for a minute.
		timeCount = new TimeCount(60000, 1000);

		initView();

		Control();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Cancelling stops onTick and onFinish from writing to btn_phone after its view is gone.
		timeCount.cancel();
		super.onDestroyView();
	}

	private void initView() {
		dialogHelper = new DialogHelper(getActivity());
		dialogHelper.initProgressDialog("",false);
		ed_phone.setHint("请输入邮箱号码");
		// The register button is enabled only while the checkbox is checked.
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					tv_reg.setEnabled(true);
				} else {
					tv_reg.setEnabled(false);
				}
			}
		});
		// Set after the listener is attached, so that the listener runs and enables tv_reg if the
		// box started unchecked.
		checkbox.setChecked(true);
	}

	private void Control() {
		tv_reg.setOnClickListener(this);
		btn_phone.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		// 防止快速点击造成多次运行程序
		v.setClickable(false);
		// Handler() with no argument posts to the main looper; the tapped view is re-enabled 3000
		// ms later, so repeat taps in that window are ignored.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				v.setClickable(true);
			}
		}, 3000);
		switch (v.getId()) {
			case R.id.tv_reg:
				// Checks run in order and the first failure shows a toast and returns before the
				// progress dialog appears. For example, the password "abc12" has 5 characters and
				// stops at the minimum-length check.
				if (TextUtils.isEmpty(ed_phone.getText().toString())) {
					ToastUtil.showShortToast("请输入邮箱");
					return;
				}
				if (TextUtils.isEmpty(ed_code.getText().toString())) {
					ToastUtil.showShortToast("请输入验证码");
					return;
				}
				if (TextUtils.isEmpty(ed_password.getText().toString())) {
					ToastUtil.showShortToast("请输入密码");
					return;
				}
				// Length is measured on the untrimmed text, while the confirmation comparison
				// trims both sides; "abcdef " (7 characters) passes and matches a confirmation of
				// "abcdef".
				if (ed_password.getText().toString().length() < 6) {
					ToastUtil.showShortToast("密码不得少于6位");
					return;
				} else if (ed_password.getText().toString().length() > 32) {
					ToastUtil.showShortToast("密码不得大于32位");
					return;
				} else if (!ed_password.getText().toString().trim()
						.equals(ed_sure_password.getText().toString().trim())) {
					ToastUtil.showShortToast("密码不一致");
					return;
				}
				// The email format is checked only inside regist, which dismisses this dialog
				// itself when the check fails.
				dialogHelper.showProgress();
				regist();
				break;
			case R.id.btn_phone:
				// The keyboard is hidden first so the toast or the countdown text is not covered.
				closekey();
				if (ed_phone.getText().toString().length() != 0) {
					// Format is checked with RegularUtil.isEmail, not with isEmailNO below.
					if (RegularUtil.isEmail(ed_phone.getText().toString()))// 正则表达式判断邮箱否合法
					{
						getVerifyCode(ed_phone.getText().toString());
					} else {
						ToastUtil.showShortToast("邮箱格式不正确");
					}

				} else {
					ToastUtil.showShortToast("请输入邮箱");
				}
				break;
		}
	}

	/**
	 * 判断邮箱合法性 参数 email 待判断邮箱地址 true 合法 false 不合法
	 */
	public static boolean isEmailNO(String email) {
		Pattern pattern = Pattern.compile("[a-zA-Z0-9_\\-\\.]+@[a-zA-Z0-9]+(" +
				"\\.(com))");
		return pattern.matcher(email).matches();
	}

	private void regist() {
		// Runs after onClick has shown the progress dialog, so the failing branch must dismiss it.
		if (RegularUtil.isEmail(ed_phone.getText().toString()))// 正则表达式判断邮箱否合法
		{
			registbeike(ed_phone.getText().toString(),
					ed_password.getText().toString(), ed_code.getText().toString());
		} else {
			ToastUtil.showShortToast("邮箱格式不正确");
			dialogHelper.dismissProgressDialog();
		}

	}

	private void registbeike(final String phonestr, final String passwordstr,
							 String code) {
		System.out.println("zuozuo " + phonestr + code);

		final RequestParams params = new RequestParams();

		// Keys are the request field names sent to EmailRegist; leiXing is always
		// Constants.ROLE_LAOSHI.
		params.put("youXiang", phonestr);
		params.put("yanZhengMa", code);
		params.put("miMa", passwordstr);
		params.put("leiXing", Constants.ROLE_LAOSHI);

		Log.v("test", "registerurl = " + APPFINAL.EmailRegist);
		// Callbacks come from MyApplication.ahc; the dialog is dismissed on both success and
		// failure.
		MyApplication.ahc.post(APPFINAL.EmailRegist, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					dialogHelper.dismissProgressDialog();
					// Any parsing error or a null code inside this try is caught and only printed;
					// by then the dialog is already dismissed.
					BaseInfo baseInfo = JSON.parseObject(response.toString(), BaseInfo.class);

					// "1" marks success; any other code shows the server's message and leaves the
					// form as it is.
					if (baseInfo.getCode().equals("1")) {
						// These values are only logged; the result intent carries the typed email
						// and password instead.
						String userName = response.has("userName") ? response.getString("userName") : null;
						String userId = response.has("userId") ? response.getString("userId") : null;

						SysooLin.i("userName = " + userName);
						SysooLin.i("userId = " + userId);

						// Sets ISFIRSTREGIST on the application and returns the email and password
						// under Activity_Regist's keys with result code YOUXIANGZHUCEHUOSHOUJI,
						// then finishes the activity.
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showShortToast("注册成功");
								MyApplication.getInstance().ISFIRSTREGIST=true;
								Intent in=new Intent();
								in.putExtra(Activity_Regist.USERNAME,
										ed_phone.getText().toString());
								in.putExtra(Activity_Regist.PASSWARD,
										ed_password.getText().toString());
								getActivity().setResult(Activity_Regist.YOUXIANGZHUCEHUOSHOUJI,in);
								getActivity().finish();
							}
						});

					} else {
						ToastUtil.showShortToast(baseInfo.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// A failed request only closes the dialog; no message is shown.
				dialogHelper.dismissProgressDialog();
			}
		});
	}

	/**
	 * 60秒倒计时
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The button stays unclickable during the countdown and shows whole seconds left;
			// 42500 ms left shows "42秒".
			btn_phone.setClickable(false);
			btn_phone.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			// Re-enables the button with retry text once the 60 seconds run out.
			btn_phone.setText("重新验证");
			btn_phone.setClickable(true);
		}
	}

	/**
	 * 获取验证码
	 */
	private void getVerifyCode( String str) {
		// Sends the email field's text and the fixed role. The countdown starts only when the
		// server code is "1", and the server message is shown either way.
		dialogHelper.showProgress();
		RequestParams params = new RequestParams();
		params.put("youXiang", ed_phone.getText().toString());
		params.put("leiXing", Constants.ROLE_LAOSHI);

		Log.v("url", APPFINAL.GetEmailVerifyCode+"?"+params);
		MyApplication.ahc.post(APPFINAL.GetEmailVerifyCode,
				params,
				new JsonHttpResponseHandler(){
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						Log.i("test", "response = " + response);

						dialogHelper.dismissProgressDialog();
						BaseInfo baseInfo = JSON.parseObject(response.toString(), BaseInfo.class);
						if (baseInfo.getCode().equals("1")) {
							timeCount.start();
						}
						ToastUtil.showShortToast(baseInfo.getMessage());
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						dialogHelper.dismissProgressDialog();
					}
				}
		);
	}

	/**
	 * 隐藏键盘
	 */
	@Override
	public void closekey() {
		// peekDecorView can return null when the window has no decor yet; then nothing is hidden.
		View view = getActivity().getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
