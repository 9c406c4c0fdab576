/*
 * Runs a withdrawal screen where the user enters an amount, picks a card and confirms with a
 * six-digit payment password. onCreate reads the balances passed in the intent, sets up an amount
 * filter and loads the user's card with getNetData. The card row opens either a bind screen or a
 * select screen, and their results update the card fields that tiXian later checks. btn_next runs
 * tiXian, which validates the amount, stores it in jinQian and opens the password dialog. A sixth
 * digit calls heDuiPayPsw; only code "1" leads on to tiXianToNet, which on success finishes and
 * relaunches this activity with the reduced balance.
 */
package com.talretix.preparationtools.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

import com.alibaba.fastjson.JSON;
import com.talretix.database.Constant;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.TiXianChuXuKa;
import com.talretix.preparationtools.interface_.HttpCallBack;
import com.talretix.preparationtools.utils.NetUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.view.PasswordInputView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MeTiXianActivity extends BaseToolBarActivity implements View.OnClickListener {

	private Intent intent;
	private TiXianChuXuKa tiXianChuXuKa;
	private TextView tv_yinhang;
	private EditText et_tixianjine;
	private String keYongYuE;
	private String zongJinE;
	private ProgressDialog mProgressDialog;
	/**
	 * The card fields start as "" rather than null, so the TextUtils.isEmpty checks in tiXian and
	 * onClick treat "no card" and "cleared card" the same way.
	 */
	private String yinHangKaMingCheng = "";
	private String yinHangKaHuMing = "";
	private String yinHangKaHao = "";
	private String yongHuYinHangKaId = "";
	private String kaiHuZhiHangMingCheng = "";
	private String shenFenZhengHaoMa = "";
	/**
	 * Holds the amount as formatted by tiXian; the password callbacks read it later to submit the
	 * withdrawal or to reopen the password dialog.
	 */
	private String jinQian;
	/**
	 * Both dialogs are kept in fields because their own listeners dismiss them; each field is
	 * assigned from builder.show(), before any click can fire.
	 */
	private AlertDialog inputPsWAlertDialog;
	private AlertDialog pswErrorAlertDialog;
	@Override
	protected int getTitleText() {
		return R.string.getmoney;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_metixian);

		tv_yinhang = (TextView) findViewById(R.id.tv_yinhang);
		et_tixianjine = (EditText) findViewById(R.id.et_tixianjine);

		findViewById(R.id.ll_chuxuka).setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);

		zongJinE = getIntent().getStringExtra("zongJinE");
		keYongYuE = getIntent().getStringExtra("keYongYuE");
		// A missing keYongYuE extra shows as "0" in the hint, matching the "0" fallback that
		// tiXian uses for the limit check.
		et_tixianjine.setHint("当前金额" + (keYongYuE == null ? "0" : keYongYuE));

		et_tixianjine.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A leading dot gets a zero in front, e.g. ".5" becomes "0.5". setText fires this
				// watcher again, but the new text no longer starts with a dot, so it does not
				// loop.
				if (s.toString().startsWith(".")) {
					et_tixianjine.setText("0" + s);
					et_tixianjine.setSelection(et_tixianjine.getText().length());
				} else {
					if (s.toString().contains(".")) {
						String[] split = s.toString().split("\\.");
						// A trailing dot such as "12." splits to just ["12"], because split drops
						// trailing empty strings, so the length check skips it.
						if (split.length > 1) {
							if (split[1].length() > 2) {
								// Cuts the amount to two decimal places, e.g. "3.456" becomes
								// "3.45", and moves the cursor to the end.
								et_tixianjine.setText(split[0] + "." + split[1].substring(0, 2));
								et_tixianjine.setSelection(et_tixianjine.getText().length());
							}
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		getNetData();
	}

	private void inputPswDialog(String firstTitleText, String secondTitleText, String tvChangeText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(MeTiXianActivity.this).inflate(R.layout.dialog_sim_zhifu, null);

		TextView tvFirstTitle = (TextView) view.findViewById(R.id.tv_first_title);
		TextView tvSecondTitle = (TextView) view.findViewById(R.id.tv_second_title);
		TextView tvChange = view.findViewById(R.id.tv_change_text);
		ImageView imgExit = (ImageView) view.findViewById(R.id.img_exit);
		PasswordInputView inputView = view.findViewById(R.id.psw_input);


		tvFirstTitle.setText(firstTitleText);//标题，请输入支付密码，请输入密码等
		tvSecondTitle.setText(secondTitleText);//第二个标题，支付，修改支付密码等
		tvChange.setText(tvChangeText);//要支付的钱数

		imgExit.setOnClickListener((v -> {
			inputPsWAlertDialog.dismiss();
		}));

		//密码框监听
		inputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reaching six characters closes the keyboard and dismisses the dialog before
				// sending the password, so each entry is checked once.
				if (s.length() == 6) {
					closekey();
					inputPsWAlertDialog.dismiss();
					heDuiPayPsw(s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		builder.setView(view);
		builder.setCancelable(true);
		inputPsWAlertDialog = builder.show();


		//弹窗显示时始终弹出输入法
		Window window = inputPsWAlertDialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Asks for the soft keyboard to stay visible while the dialog is showing.
		layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
		window.setAttributes(layoutParams);
	}

	//核对 密码不正确的提示框 type 1密码连续错误3次的弹窗  0 密码输入错误弹窗
	private void pswErrorPswDialog(int type, String zhiFuJinE) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_zhifu_error, null);

		ImageView imgIconError = view.findViewById(R.id.img_icon_error);
		TextView tvRetry = view.findViewById(R.id.tv_retry);//重试或者确定
		TextView tvForgetPsw = view.findViewById(R.id.tv_forget_psw);
		TextView tvNote = view.findViewById(R.id.tv_note);//提示文字

		//如果是 密码错误3次的弹窗
		if (type == 1) {
			// For type 1 (the account is locked after repeated wrong passwords), the error icon
			// and the forgot-password link are hidden and the button only closes the dialog.
			imgIconError.setVisibility(View.GONE);
			tvForgetPsw.setVisibility(View.GONE);
			tvRetry.setText("确定");
			tvNote.setText("您连续输入3次错误密码，为了保障您的账户安全，现已锁定支付，请24小时后重试，" +
					"或者联系示例客服400-000-0000。");
		}

		tvRetry.setOnClickListener((v -> {
			//如果是 密码错误3次的弹窗
			if (type == 1) {
				pswErrorAlertDialog.dismiss();
			} else {//如果是 密码输入错误弹窗
				// For type 0, the retry button reopens the password dialog with the same amount
				// that was passed in.
				inputPswDialog("请输入支付密码", "提现", "￥" + zhiFuJinE);
				pswErrorAlertDialog.dismiss();
			}
		}));

		tvForgetPsw.setOnClickListener((v -> {
			// The forgot-password link opens TestPhoneActivity and closes this dialog.
			MeTiXianActivity.this.startActivity(new Intent(MeTiXianActivity.this, TestPhoneActivity.class));
			pswErrorAlertDialog.dismiss();
		}));

		builder.setView(view);
		builder.setCancelable(true);
		pswErrorAlertDialog = builder.show();
	}


	
	private void getNetData() {
		showProgressDialog("");
		RequestParams params = new RequestParams();
		// The card is looked up by the current user's yongHuId.
		params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());

		SysooLin.i(APPFINAL.getCard + "?" + params.toString());
		MyApplication.ahc.post(APPFINAL.getCard, params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				dismissProgressDialog();
				String resultJson = response.toString();
				if (resultJson != null && (!TextUtils.isEmpty(resultJson))) {
					tiXianChuXuKa = JSON.parseObject(resultJson, TiXianChuXuKa.class);
					// Responses with any code other than "1" are ignored and leave the label and
					// fields unchanged.
					if (tiXianChuXuKa.code.equals("1")) {

						// A null card id means there is no card, so the label prompts the user to
						// add one.
						if (tiXianChuXuKa.yongHuYinHangKaId == null) {
							tv_yinhang.setText("添加储蓄卡");
						}
						else {
							// Fields are copied only when a card number is present; otherwise they
							// keep their earlier values.
							if(tiXianChuXuKa.yinHangKaHao != null && ! TextUtils.isEmpty(tiXianChuXuKa.yinHangKaHao)) {
								yongHuYinHangKaId = tiXianChuXuKa.yongHuYinHangKaId;
								yinHangKaMingCheng = tiXianChuXuKa.yinHangKaLeiXing;
								yinHangKaHuMing= tiXianChuXuKa.yinHangKaHuMing;
								yinHangKaHao= tiXianChuXuKa.yinHangKaHao;
								kaiHuZhiHangMingCheng = tiXianChuXuKa.kaiHuZhiHangMingCheng;
								shenFenZhengHaoMa = tiXianChuXuKa.shenFenZhengHaoMa;
								int length = tiXianChuXuKa.yinHangKaHao.length();
								// Shows the last four digits, e.g. a number ending "1234" gives
								// "(1234)"; this needs a number of at least four characters.
								String substring = tiXianChuXuKa.yinHangKaHao.substring(length - 4, length);
								tv_yinhang.setText(tiXianChuXuKa.yinHangKaLeiXing + "(" + substring + ")");
							}
						}

					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// On failure only the progress dialog is hidden; the card label and fields stay as
				// they were.
				dismissProgressDialog();

			}

		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_chuxuka:
			// With no card id, the bind screen opens with request 65; otherwise the select screen
			// opens with request 64.
			if (TextUtils.isEmpty(yongHuYinHangKaId)) {
				intent = new Intent(MeTiXianActivity.this, BangDingYinHangActivity.class);
                intent.putExtra("yongHuYinHangKaId", yongHuYinHangKaId);
				startActivityForResult(intent, 65);
			}
			else {
				//去选择储蓄卡
				intent = new Intent(MeTiXianActivity.this, SelectChuXuKaActivity.class);
				intent.putExtra("yongHuYinHangKaId", yongHuYinHangKaId);
				startActivityForResult(intent, 64);
			}
			break;

		case R.id.btn_next:
			tiXian();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a card is bound, the card is fetched again from the server.
		if (resultCode == RESULT_OK && requestCode == 65) {
			getNetData();
		}
		//选择储蓄卡
		else if (resultCode == RESULT_OK && requestCode == 64) {
			// The select screen's "type" extra decides what to do: 0 clears every card field, so
			// tiXian will refuse until a card is chosen; 1 refetches; 2 takes the chosen card from
			// the extras.
			if (data.getIntExtra("type", 0) == 0) {
				tv_yinhang.setText("添加储蓄卡");
                yinHangKaHao = "";
                yinHangKaHuMing = "";
                yinHangKaMingCheng = "";
                yongHuYinHangKaId = "";
                kaiHuZhiHangMingCheng = "";
                shenFenZhengHaoMa = "";
			}
			else if (data.getIntExtra("type", 0) == 1) {
				getNetData();
			}
			else if (data.getIntExtra("type", 0) == 2) {
				yinHangKaHao = data.getStringExtra("yinHangKaHao");
				yinHangKaMingCheng = data.getStringExtra("yinHangKaMingCheng");
				yinHangKaHuMing = data.getStringExtra("yinHangKaHuMing");
				yongHuYinHangKaId = data.getStringExtra("yongHuYinHangKaId");
				kaiHuZhiHangMingCheng = data.getStringExtra("kaiHuZhiHangMingCheng");
				shenFenZhengHaoMa = data.getStringExtra("shenFenZhengHaoMa");
				// The label is built from the returned extras, and yinHangKaHao needs at least
				// four characters for the suffix.
				tv_yinhang.setText(data.getStringExtra("yinHangKaMingCheng") + "("
						+ yinHangKaHao.substring(yinHangKaHao.length() - 4, yinHangKaHao.length()) + ")");
			}
		}
	}
	
	//校验提现金额并弹出支付密码框
	private void tiXian(){
		String toString = et_tixianjine.getText().toString();
		if(TextUtils.isEmpty(toString)){
			showToast("请输入提现金额", Toast.LENGTH_SHORT);
			return;
		}
		// A trailing dot is padded, e.g. "5." becomes "5.0", so both the parse and the split below
		// see a fractional part.
		if(toString.endsWith(".")){
			toString = toString + "0";
		}
		double parseDouble = Double.parseDouble(toString);
		// A parsed value of zero is rejected, e.g. "0.00", before any decimal or card checks.
		if(parseDouble == 0){
			showToast("金额不能为0", Toast.LENGTH_SHORT);
			return;
		}else if(toString.contains(".")) {
			String[] split = toString.split("\\.");
			// Rejects more than two decimal places, e.g. "1.234".
			if(split[1].length() > 2){
				showToast("请输入正确的金额", Toast.LENGTH_SHORT);
				return;
			}
		}
		
		// A card name, number and id are all required before continuing.
		if(TextUtils.isEmpty(yinHangKaMingCheng) || TextUtils.isEmpty(yinHangKaHao) || TextUtils.isEmpty(yongHuYinHangKaId)){
			showToast("请选择储蓄卡", Toast.LENGTH_SHORT);
			return;
		}
		
		// The limit is compared as a float, with a missing keYongYuE treated as 0. An amount equal
		// to the balance passes; for example, with keYongYuE "100" an input of "100.01" is
		// rejected.
		Float zong = Float.parseFloat(keYongYuE == null ? "0" : keYongYuE);
		if(Float.valueOf(Float.parseFloat(toString)) > zong){
			showToast("提现金额不能超过可提现金额", Toast.LENGTH_SHORT);
			return;
		}
		

		//密码支付
		jinQian = String.format(java.util.Locale.US, "%.2f",parseDouble);
		inputPswDialog("请输入支付密码", "提现", "￥"+jinQian);
		
	}

	//核对支付密码
	private void heDuiPayPsw(String payPsw) {
		RequestParams params = new RequestParams();
		// The request sends the user id, user name, system source and the entered password.
		params.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
		params.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
		params.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
		params.put("zhiFuMiMa", payPsw);

		SysooLin.i("核对支付密码>>>  " + APPFINAL.URL_HEDUIZHIFUMIMA);
		NetUtils.doPost(this, APPFINAL.URL_HEDUIZHIFUMIMA, params, new HttpCallBack() {
			@Override
			public void onProgress(int progress, int total) {

			}

			@Override
			public void onOk(String json) {
				try {
					JSONObject response = new JSONObject(json);
					String code = response.optString("code");
					String message = response.optString("message");
					// Server codes: "1" submits the withdrawal, "-60" shows the retry dialog with
					// jinQian, "-50" shows the locked dialog, and any other code shows the
					// server's message.
					if ("1".equals(code)) {
						//密码正确，请求提现接口
						tiXianToNet(jinQian);
					} else if ("-60".equals(code)) {
						//密码错误
						pswErrorPswDialog(0,jinQian);
					} else if ("-50".equals(code)) {
						// 密码连续错误3次
						pswErrorPswDialog(1,"");
					} else {
						showToast(message,Toast.LENGTH_SHORT);
					}
				} catch (JSONException e) {
					// A body that is not valid JSON is only logged; no dialog or toast appears.
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(String error, Throwable throwable) {

			}
		});
	}

	//提现到网络
	private void tiXianToNet(final String finalJinE) {
		// A progress dialog the user cannot cancel stays up until the response arrives.
		showDialog_tixian();
		RequestParams params = new RequestParams();
		params.put("yongHuId",
				MyApplication.getInstance().getUser_2().getYongHuId());
		params.put("yongHuYinHangKaId", yongHuYinHangKaId);
		params.put("jinQian", finalJinE);
		
		SysooLin.i("提现>>>   " + APPFINAL.withDraw + "?" + params.toString());
		MyApplication.ahc.post(APPFINAL.withDraw, params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				SysooLin.i("提现返回:"+response.toString());
				try {
					JSONObject obj=new JSONObject(response.toString());
					String message = obj.optString("message");
					String code = obj.optString("code");
					// On success this screen finishes and a new instance starts carrying the card,
					// the amount and the remaining balance.
					if("1".equals(code)){
						showToast(message, Toast.LENGTH_SHORT);
						finish();
						intent = new Intent(MeTiXianActivity.this, MeTiXianActivity.class);
						intent.putExtra("yinHangKaMingCheng", yinHangKaMingCheng);
						intent.putExtra("yinHangKaHao", yinHangKaHao);
						intent.putExtra("jinE", finalJinE);
						// Remaining balance = keYongYuE - amount, e.g. "100.00" - "30.50" gives
						// "69.50". keYongYuE is non-null here, because tiXian blocks any positive
						// amount when it is missing.
						intent.putExtra("keYongYuE", String.format(java.util.Locale.US, "%.2f", Double.parseDouble(keYongYuE) - Double.parseDouble(finalJinE)));
						startActivity(intent);
					}else {
						showToast(message,Toast.LENGTH_SHORT);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Runs after every parsed or unparsed success response, so the progress dialog
				// does not stay open.
				dismissDialog_tixian();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				dismissDialog_tixian();

			}
		});
	}
	
	private void showDialog_tixian() {
		// The dialog is created lazily and reset to null when dismissed, so each submission builds
		// a fresh one.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("提交中...请稍后");
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}
		mProgressDialog.show();
	}

	private void dismissDialog_tixian() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

}
