/*
 * Collects a transfer amount and an optional note for a recipient whose id, names, avatar and
 * available balance arrive as Intent extras, then confirms the transfer with a six-digit payment
 * password. The confirm button's onClick checks the amount and stores it in jinQian as a
 * two-decimal string. It then opens inputPswDialog, which calls getDataForNet as soon as six
 * characters are typed. The server's code decides the next step: code 1 opens the chat screen and
 * finishes, -60 offers a retry with the same amount, and -50 shows a locked notice. jinQian must
 * be set before any dialog shows it or the request sends it.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.talretix.database.Constant;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.interface_.HttpCallBack;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.NetUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.view.CircleImageView;
import com.talretix.preparationtools.view.PasswordInputView;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferDetailsActivity extends BaseToolBarActivity implements View.OnClickListener {
	/**
	 * The password dialog currently showing; each call to inputPswDialog replaces it, and both its
	 * close icon and its six-digit watcher dismiss it through this field.
	 */
	private android.app.AlertDialog inputPsWAlertDialog;
	private android.app.AlertDialog pswErrorAlertDialog;
	/**
	 * Password taken from the dialog; it is assigned just before getDataForNet reads it.
	 */
	private String zhiFuMiMa;
	private String yongHuId;
	private CircleImageView cir_touXiang;
	private TextView tv_name;
	private EditText et_jine;
	private EditText et_addbeizhu;
	private String touXiangUrl;
	private String xianShiMing;
	private String userName;
	/**
	 * The balance text; onClick parses it with Double.parseDouble for the amount ceiling, so it
	 * must be numeric.
	 */
	private String keYongJinE;
	/**
	 * Formatted amount such as "12.50"; it stays empty until onClick accepts an amount, and the
	 * dialogs, the request and the chat Intent all reuse it.
	 */
	private String jinQian = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_details);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		cir_touXiang = (CircleImageView) findViewById(R.id.cir_touXiang);
		tv_name = (TextView) findViewById(R.id.tv_name);
		et_jine = (EditText) findViewById(R.id.et_jine);
		et_jine.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Rewrites input as it is typed: ".5" becomes "0.5", and "12.345" is cut to
				// "12.34". setText re-enters this watcher, but the new text needs no change, so it
				// stops there; the cursor is moved to the end because setText resets it.
				if (s.toString().startsWith(".")) {
					et_jine.setText("0"+s);
					et_jine.setSelection(et_jine.getText().length());
				} else if (s.toString().contains(".")) {
					String[] split = s.toString().split("\\.");
					// The length check matters because "12." splits to just ["12"], since trailing
					// empty parts are dropped.
					if (split.length> 1 && split[1].length() > 2) {
						et_jine.setText(split[0] + "." + split[1].substring(0, 2));
						et_jine.setSelection(et_jine.getText().length());
					}
				}


			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_addbeizhu = (EditText) findViewById(R.id.et_addbeizhu);
		// The note is limited to 20 characters, and FilterUtil.FILTER_EMOJI is applied as well.
		et_addbeizhu.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), FilterUtil.FILTER_EMOJI});
		yongHuId = getIntent().getStringExtra("yongHuId");
		xianShiMing = getIntent().getStringExtra("xianShiMing");
		touXiangUrl = getIntent().getStringExtra("touXiangUrl");
		keYongJinE = getIntent().getStringExtra("keYongJinE");
		userName = getIntent().getStringExtra("userName");
		tv_name.setText(xianShiMing);
		// icon_empty is shown while the avatar loads and also if it fails.
		Glide.with(this)
				.load(touXiangUrl)
				.placeholder(R.drawable.icon_empty)
				.error(R.drawable.icon_empty)
				.into(cir_touXiang);
	}


	//校验密码校验
	private void inputPswDialog(String firstTitle, String secondTitle, String changeText) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_sim_zhifu, null);
		TextView tv_first_title = (TextView) view.findViewById(R.id.tv_first_title);
		TextView tv_second_title = (TextView) view.findViewById(R.id.tv_second_title);
		TextView tv_change_text = (TextView) view.findViewById(R.id.tv_change_text);
		ImageView img_exit = (ImageView) view.findViewById(R.id.img_exit);
		PasswordInputView psw_input = (PasswordInputView) view.findViewById(R.id.psw_input);

		tv_first_title.setText(firstTitle);
		tv_second_title.setText(secondTitle);
		tv_change_text.setText(changeText);

		// Closing the dialog only dismisses it; no request is sent.
		img_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inputPsWAlertDialog.dismiss();
			}
		});


		psw_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reaching six characters submits at once. The keyboard is closed and the dialog
				// is dismissed before the request starts, and the log shows only a mask.
				if (s.length() == 6) {
					SysooLin.i("密码: ******");
					closekey();
					inputPsWAlertDialog.dismiss();
					zhiFuMiMa = s.toString();
					getDataForNet();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		builder.setView(view);
		builder.setCancelable(true);
		inputPsWAlertDialog = builder.show();
		Window window = inputPsWAlertDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The keyboard is forced open so the password can be typed right away.
		params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
		window.setAttributes(params);
	}

	/**
	 * type 1 is the locked state: the error icon and the forgot-password link are hidden, and the
	 * button only closes. Any other type, 0 here, keeps both, so the button reopens the password
	 * dialog.
	 */
	private void pswErrorPswDialog(int type) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_zhifu_error, null);
		ImageView img_icon_error = (ImageView) view.findViewById(R.id.img_icon_error);
		TextView tv_retry = (TextView) view.findViewById(R.id.tv_retry);
		TextView tv_forget_psw = (TextView) view.findViewById(R.id.tv_forget_psw);
		TextView tv_note = (TextView) view.findViewById(R.id.tv_note);
		if (type == 1) {
			img_icon_error.setVisibility(View.GONE);
			tv_forget_psw.setVisibility(View.GONE);
			tv_retry.setText("确定");
			tv_note.setText("您连续输入3次错误密码，为了保障您的账户安全，现已锁定支付，请24小时后重试，或者联系示例客服400-000-0000。");

		}

		tv_retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type == 1) {
					pswErrorAlertDialog.dismiss();
				} else {
					// Reopens with the same recipient and jinQian. pswErrorAlertDialog still
					// refers to this dialog, because inputPswDialog assigns only
					// inputPsWAlertDialog.
					inputPswDialog("请输入支付密码", "向" + xianShiMing + "转账", "￥" + jinQian);
					pswErrorAlertDialog.dismiss();
				}


			}
		});

		tv_forget_psw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TransferDetailsActivity.this, TestPhoneActivity.class));
				pswErrorAlertDialog.dismiss();
			}
		});

		builder.setView(view);
		builder.setCancelable(true);
		pswErrorAlertDialog = builder.show();
	}


	/**
	 * 网络数据获取
	 */


	private void getDataForNet() {
		// The sender's id and user name come from the application's current user. The recipient's
		// id and name come from the Intent extras, and the password, amount and note come from
		// this screen.
		RequestParams params = new RequestParams();
		params.put("fromRuankoId", MyApplication.getInstance().getUser_2().getYongHuId());
		params.put("fromYongHuMing", MyApplication.getInstance().getUser_2().getUserName());
		params.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
		params.put("toRuankoId", yongHuId);
		params.put("zhiFuMiMa", zhiFuMiMa);
		params.put("jinQian", jinQian);
		params.put("beiZhu", et_addbeizhu.getText().toString());
		params.put("toYongHuMing", userName);

		SysooLin.i("转账>>>  " + APPFINAL.URL_APPZHUANZHANG);
		// The progress dialog is dismissed in onOk after the code is handled, which includes a
		// JSONException, and in onFail.
		showProgressDialog("");
		NetUtils.doPost(this, APPFINAL.URL_APPZHUANZHANG, params, new HttpCallBack() {
			@Override
			public void onOk(String response) {
				try {
					JSONObject json = new JSONObject(response);
					String code = json.optString("code");
					String message = json.optString("message");

					// On success the chat opens with the recipient's user name and the amount.
					// EaseUserUtils.setUser receives the display name and avatar first, and finish
					// removes this screen from the back stack.
					if ("1".equals(code)) {
						Intent intent = new Intent(TransferDetailsActivity.this, ChatActivity.class);
						intent.putExtra("userId", userName);
						intent.putExtra("jinQian", jinQian);
						EaseUserUtils.setUser(userName, xianShiMing, touXiangUrl);
						startActivity(intent);
						finish();
					} else if ("-60".equals(code)) {
						pswErrorPswDialog(0);
					} else if ("-50".equals(code)) {
						pswErrorPswDialog(1);
					} else {
						// Any other code shows the server's message, and the screen stays open for
						// another try.
						showToast(message, Toast.LENGTH_SHORT);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				dismissProgressDialog();
			}

			@Override
			public void onFail(String error, Throwable e) {
				dismissProgressDialog();
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {

			}
		});
	}


	@Override
	protected int getTitleText() {
		return R.string.transmoney;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_ok:
				// The checks run in order: empty, zero, more than two decimals, then above the
				// balance. Each failure shows a toast and returns before a dialog opens.
				String jine = et_jine.getText().toString().trim();
				if (TextUtils.isEmpty(jine)) {
					showToast("请输入金额", Toast.LENGTH_SHORT);
					return;
				}

				// "12." becomes "12.0" so that split[1] below exists. Without this, the split
				// would give only ["12"] and the index would fail.
				if (jine.endsWith(".")){
					jine = jine + "0";
				}
				// Rejects amounts such as "0" or "0.00".
				if (Double.parseDouble(jine) == 0) {
					showToast("金额不能为0", Toast.LENGTH_SHORT);
					return;
				}
				if (jine.contains(".")) {
					String[] split = jine.split("\\.");
					if (split[1].length() > 2) {
						showToast("请输入正确的金额", Toast.LENGTH_SHORT);
						return;
					}
				}
				if (Double.parseDouble(jine) > Double.parseDouble(keYongJinE)) {
					showToast("转账金额不能大于账户余额", Toast.LENGTH_SHORT);
					return;
				}

				// Locale.US keeps a dot as the separator: "5" becomes "5.00" and "3.1" becomes
				// "3.10".
				jinQian = String.format(java.util.Locale.US, "%.2f", Double.parseDouble(jine));

				inputPswDialog("请输入支付密码", "向" + xianShiMing + "转账", "￥" + jinQian);

				break;

		}
	}
}
