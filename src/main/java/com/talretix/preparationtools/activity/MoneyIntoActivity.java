/*
 * Lets the user move money from the ERP balance of a chosen student account into a wallet.
 * onCreate binds the views and keeps the raw student list from the intent extra "json". On the
 * first window focus, the student row is measured, the dropdown list is built, and the JSON is
 * parsed to fill the list and preselect its first entry. The confirm button checks the amount
 * against the selected balance and then opens a six-digit password dialog. Typing the sixth digit
 * posts the transfer request, and the server's code decides between the result screen, a retry
 * dialog and a lock notice. The selected student's fields are written by the list click or the
 * parse step, and read when the request is built.
 */
package com.talretix.preparationtools.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.database.Constant;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ListViewAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.HuoQuErpXueShengXinXiLieBiaoBean;
import com.talretix.preparationtools.entity.HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean;
import com.talretix.preparationtools.interface_.HttpCallBack;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.NetUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.view.PasswordInputView;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * 页面：erp转入
 */
public class MoneyIntoActivity extends BaseToolBarActivity implements OnClickListener {

	/**
	 * Row that anchors the student dropdown; its measured width also becomes the popup width.
	 */
	private LinearLayout ll_studentinfo;
	private EditText et_into_money;
	private EditText et_note;
	private ImageView img_point;
	private TextView tv_student_accout;
	private TextView tv_erp_money;
	/**
	 * Balance string of the selected student, set by a list click or by getDataForNet;
	 * sureMoneyInto uses it as the upper limit, and a null or empty value blocks the transfer.
	 */
	private String erpYuE;
	private ListView popList;
	private PopupWindow popupWindow;
	/**
	 * Stays 0 until onWindowFocusChanged reads the laid-out width of ll_studentinfo.
	 */
	int popUpWindowWidth;
	private AlertDialog chongZhiOk;
	/**
	 * Six-character password captured by the password dialog and sent as the zhiFuMiMa parameter.
	 */
	private String zhiFuMiMa;
	private AlertDialog inputPsWAlertDialog;
	private AlertDialog pswErrorAlertDialog;
	private String corpPhoneNum;
	private String corpCode;
	private String schoolName;
	private String studentName;
	private String studentId;
	/**
	 * Amount text, rewritten to two decimals before the password dialog; the same string is then
	 * used in the request, in the retry dialog and on the result screen.
	 */
	private String balance;

	private String schoolId;
	private String json;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_into);
		findViewById(R.id.btn_sure).setOnClickListener(this);
		findViewById(R.id.rl_choice_account).setOnClickListener(this);
		img_point = (ImageView) findViewById(R.id.img_point);
		tv_student_accout = (TextView) findViewById(R.id.tv_student_accout);
		tv_erp_money = (TextView) findViewById(R.id.tv_erp_money);
		et_into_money = (EditText) findViewById(R.id.et_into_money);
		ll_studentinfo = (LinearLayout) findViewById(R.id.ll_studentinfo);
		// Keeps the amount to at most two decimals while typing: ".5" becomes "0.5" and "12.345"
		// becomes "12.34". setText re-fires this watcher, but the rewritten text passes both
		// checks unchanged, so it settles after one round. The cursor is moved to the end because
		// setText resets it.
		et_into_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.toString().startsWith(".")){
					et_into_money.setText("0"+s);
					et_into_money.setSelection(et_into_money.getText().length());
				}
				else if(s.toString().contains(".")){
					// split takes a regex, so the dot is escaped; "12." splits to ["12"], and the
					// length check lets a trailing dot through.
					String[] split = s.toString().split("\\.");
					if(split.length>1){
						if (split[1].length()>2) {
							et_into_money.setText(split[0]+"."+split[1].substring(0, 2));
							et_into_money.setSelection(et_into_money.getText().length());
						}
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
		et_note = (EditText)findViewById(R.id.et_note);
		et_note.setFilters(new InputFilter[] { FilterUtil.FILTER_EMOJI });
		// This array replaces the one set just above, so the note keeps the emoji filter and gains
		// a 20-character cap.
		InputFilter[] filters = {FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(20)};
		et_note.setFilters(filters);
		// Only stored here; it is parsed after the first focus, once the adapter exists.
		json = getIntent().getStringExtra("json");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus changes many times, and the null check runs this setup once. In onCreate the
		// layout has not run and getWidth would give 0. initPwJiGou must come first because it
		// creates the adapter that getDataForNet fills.
		if (hasFocus && popupWindow == null) {
			SysooLin.i("onWindowFocusChanged width=" + ll_studentinfo.getWidth()
					+ " height=" + ll_studentinfo.getHeight());
			// 参照该控件影响PopupWindow的显示
			popUpWindowWidth = ll_studentinfo.getWidth();
			// 初始化pw
			initPwJiGou();
			getDataForNet(json);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the popup so it is not left open over a finished activity.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			sureMoneyInto();
			break;
		case R.id.rl_choice_account:
			// Before the first focus the popup does not exist yet, so taps on the selector do
			// nothing.
			if (popupWindow == null) {
				return;
			}
			// Toggles the dropdown and flips the arrow image to match its state.
			if (popupWindow.isShowing()) {
				// 关闭popupWindow
				popupWindow.dismiss();
				img_point
						.setBackgroundResource(R.drawable.go_xia);
			} else {
				// 显示PopupWindow
				popupWindow.showAsDropDown(ll_studentinfo, 0, 0);
				img_point
						.setBackgroundResource(R.drawable.go_shang);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the student dropdown, popUpWindowWidth wide with wrap-content height. Picking a row
	 * copies that student's fields into the activity fields used by erpToWallet and shows its
	 * balance.
	 */
	private void initPwJiGou() {
		// 创建PopupWindow
		popupWindow = new PopupWindow(this);
		// 父控件
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(
				R.layout.select_student, null);
		popList = (ListView) contentView
				.findViewById(R.id.select_student_listview);
		popList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(
					AdapterView<?> parent, View view,
					int position, long id) {
				XueShengXinXiBean selectStudent = (HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean) parent
						.getAdapter().getItem(position);
				tv_student_accout.setText(selectStudent.getSchoolName()+"-"+selectStudent.getStudentName());
				studentId = selectStudent.getStudentId();
				studentName = selectStudent.getStudentName();
				schoolName = selectStudent.getSchoolName();
				schoolId = selectStudent.getSchoolId();
				corpCode = selectStudent.getCorpCode();
				erpYuE = selectStudent.getBalance();
				corpPhoneNum = selectStudent.getCorpPhoneNum();
				tv_erp_money.setText("￥"+erpYuE);
				popupWindow.dismiss();
				img_point.setBackgroundResource(R.drawable.go_xia);
			}
		});
		// The adapter starts empty; getDataForNet supplies the list.
		mSelectStudentAdapter = new SelectStudentAdapter(this);
		popList.setAdapter(mSelectStudentAdapter);
		// 把父控件加载到pw中
		popupWindow = new PopupWindow(contentView, popUpWindowWidth,
				LayoutParams.WRAP_CONTENT);
		// 需要设置一下此参数，点击外边可消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// With outside touches and focus both off, the dropdown is closed by tapping the selector
		// again, by picking a row, or in onDestroy.
		popupWindow.setOutsideTouchable(false);
		// 设置动画效果 显示和隐藏
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.setFocusable(false);
	}

	/**
	 * Checks run in this order. Empty text gives a toast, and "5." is padded to "5.0". A zero
	 * value such as "0.00" is rejected, as is more than two decimals. A missing or non-positive
	 * ERP balance stops the flow, and so does an amount above the balance. Otherwise the amount is
	 * formatted, for example "5.0" becomes "5.00", and the password dialog opens.
	 */
	private void sureMoneyInto() {
		balance = et_into_money.getText().toString();
		if (TextUtils.isEmpty(balance)) {
			showToast("请输入转入金额", Toast.LENGTH_SHORT);
			return;
		}
		if (balance.endsWith(".")) {
			balance+="0";
		}
		// Double.parseDouble throws NumberFormatException for text that is not a number, and it is
		// not caught here.
		if (Double.parseDouble(balance)==0) {
			showToast("金额不能为0");
			return;
		}
		if (balance.contains(".")) {
			String[] split = balance.split("\\.");
			// For "1.234" the part after the dot is "234", so the amount is rejected.
			if (split[1].length()>2) {
				showToast("请输入正确的金额");
				return;
			}
		}
		if (TextUtils.isEmpty(erpYuE) || Double.parseDouble(erpYuE) <= 0) {
			showToast("ERP余额不足");
			return;
		}
		// The comparison uses doubles, so "100.5" against a balance of "100.50" counts as equal
		// and is allowed.
		if (Double.parseDouble(balance) > Double.parseDouble(erpYuE)) {
			showToast("转入金额不能大于账户余额");
		} else {
			// Locale.US keeps the decimal separator a dot whatever the device locale, since this
			// string is sent to the server.
			balance = String.format(Locale.US, "%.2f", Double.parseDouble(balance));
			inputPswDialog("请输入支付密码", "ERP转入支付钱包", "￥"+balance);
		}
	}
	/**
	 * Builds the success dialog once and caches it in chongZhiOk. show() runs before
	 * setContentView so the custom view replaces the content AlertDialog installs on first show.
	 * Because it is not cancelable, the back key does not close it.
	 */
	private void showChongZhiOkDialog() {
		if (chongZhiOk == null) {
			chongZhiOk = new AlertDialog.Builder(MoneyIntoActivity.this)
					.create();
			View view = LayoutInflater.from(MoneyIntoActivity.this).inflate(
					R.layout.dialog_yiyuding, null);
			TextView tv_content = (TextView) view
					.findViewById(R.id.tv_content);
			ImageView img_icon = (ImageView) view
					.findViewById(R.id.img_icon);
			tv_content.setText("充值成功");
			img_icon.setBackgroundResource(R.drawable.icon_ok_green);

			chongZhiOk.setCancelable(false);
			chongZhiOk.show();
			chongZhiOk.getWindow().setContentView(view);
		}
		chongZhiOk.show();
	}
	/**
	 * Builds a new password dialog on each call and stores it in inputPsWAlertDialog, which both
	 * the exit icon and the watcher dismiss.
	 */
	private void inputPswDialog(String firstTitle,String secondTitle,String changeText){
		AlertDialog.Builder builder = new AlertDialog.Builder(MoneyIntoActivity.this);
		View view = LayoutInflater.from(MoneyIntoActivity.this).inflate(
				R.layout.dialog_sim_zhifu, null);
		TextView tv_first_title =  (TextView) view.findViewById(R.id.tv_first_title);
		TextView tv_second_title = (TextView) view.findViewById(R.id.tv_second_title);
		TextView tv_change_text =  (TextView) view.findViewById(R.id.tv_change_text);
		ImageView img_exit = (ImageView) view.findViewById(R.id.img_exit);
		PasswordInputView passwordInputView = (PasswordInputView) view.findViewById(R.id.psw_input);
		
		tv_first_title.setText(firstTitle);
		tv_second_title.setText(secondTitle);
		tv_change_text.setText(changeText);
		
		img_exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				inputPsWAlertDialog.dismiss();
			}
		});
		
		passwordInputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires when the sixth character arrives. It hides the keyboard, closes the
				// dialog, stores the password and sends the request.
				if (s.length() == 6) {
					closekey();
					//关闭Dialog
					inputPsWAlertDialog.dismiss();
					zhiFuMiMa = s.toString();
					//发起erp转出申请
					erpToWallet();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		builder.setView(view);
		builder.setCancelable(true);
		// builder.show() returns the dialog, whose window is needed to force the soft keyboard
		// visible.
		inputPsWAlertDialog = builder.show();
		Window window = inputPsWAlertDialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
		window.setAttributes(attributes);
	}

	/**
	 * With type 0 (server code -60) the retry and forget-password options stay. With type 1 (code
	 * -50) the icon and the forget link are hidden, retry becomes a plain confirm button, and the
	 * lock message is shown.
	 */
	private void pswErrorPswDialog(final int type){
		AlertDialog.Builder builder = new AlertDialog.Builder(MoneyIntoActivity.this);
		View view = LayoutInflater.from(MoneyIntoActivity.this).inflate(
				R.layout.dialog_zhifu_error, null);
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
		
		tv_retry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type == 1) {
					pswErrorAlertDialog.dismiss();
				}else{
					// Reopens the password dialog with the same formatted amount.
					inputPswDialog("请输入支付密码", "ERP转入支付钱包", "￥"+balance);
					pswErrorAlertDialog.dismiss();
				}
			}
		});
		
		tv_forget_psw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The forget-password option opens TestPhoneActivity.
				startActivity(new Intent(MoneyIntoActivity.this,TestPhoneActivity.class));
				pswErrorAlertDialog.dismiss();
			}
		});
		
		builder.setView(view);
		builder.setCancelable(true);
		pswErrorAlertDialog = builder.show();
		
	}
	
	/**
	 * 申请ERP转入钱包
	 */
	private void erpToWallet() {
		// The user id, name and nickname come from the application's current user. The student
		// fields come from the current selection, the amount is already two-decimal text, and the
		// remark is capped at 20 characters.
		RequestParams params = new RequestParams();
		params.put(Constant.ruankoId, MyApplication.getInstance()
				.getUser_2().getYongHuId());
		params.put(Constant.yongHuMing, MyApplication.getInstance()
				.getUser_2().getUserName());
		params.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
		params.put("zhiFuMiMa", zhiFuMiMa);
		params.put("studentId", studentId);
		params.put("studentName", studentName);
		params.put("schoolId", schoolId);
		params.put("schoolName", schoolName);
		params.put("money", balance);
		params.put("remark", et_note.getText().toString());
		params.put("corpCode", corpCode);
		params.put("corpPhoneNum", corpPhoneNum);
		params.put("mingCheng", MyApplication.getInstance()
				.getUser_2().getNiCheng());
		params.put("dianHua", MyApplication.getInstance()
				.getUser_2().getShouJiHaoMa());
		
		// The progress dialog is closed in onOk after any branch, including a JSON error, and in
		// onFail.
		showProgressDialog("");
		SysooLin.i("申请erp转出   "+APPFINAL.URL_SHENQINGERPZHUANCHU);
		NetUtils.doPost(MoneyIntoActivity.this,
				APPFINAL.URL_SHENQINGERPZHUANCHU, params, new HttpCallBack() {
					@Override
					public void onProgress(int bytesWritten, int totalSize) {
					}
					@Override
					public void onOk(String json) {
						try {
							JSONObject jSONObject = new JSONObject(json);
							String code = jSONObject.optString("code");
							String message = jSONObject.optString("message");
							// Code "1" means success. The "msg" field holds a JSON string, which
							// is parsed again to get jiaoYiLiuShuiId, while both times are read
							// from the top level. The result screen gets step 1 and the amount,
							// and finish() removes this screen.
							if ("1".equals(code)) {
								showToast(message);
								JSONObject datas = new JSONObject(jSONObject.optString("msg"));
								String jiaoYiLiuShuiId = datas.optString("jiaoYiLiuShuiId");
								String yuJiWanChengShiJian = jSONObject.optString("yuJiWanChengShiJian");
								startActivity(new Intent(MoneyIntoActivity.this,ZhuanRuJieGuoDetailsActivity.class)
								.putExtra("step", 1)
								.putExtra("yuJiWanChengShiJian", yuJiWanChengShiJian)
								.putExtra("shenQingShiJian", jSONObject.optString("shenQingShiJian"))
								.putExtra("jiaoYiLiuShuiId", jiaoYiLiuShuiId)
								.putExtra("jinQian", balance));
								finish();
							}else if("-60".equals(code)){
								pswErrorPswDialog(0);
							}else if("-50".equals(code)){
								pswErrorPswDialog(1);
							} else {
								showToast(message);
							}
						} catch (JSONException e) {
							// Malformed JSON is only logged, so the user sees nothing but the
							// progress dialog closing.
							e.printStackTrace();
						}
						dismissProgressDialog();
					}
					@Override
					public void onFail(String exception, Throwable detail) {
						// On network failure only the progress dialog is closed; no message is
						// shown.
						dismissProgressDialog();
					}
				});
	}
	
	/**
	 * Parses the list with fastjson, preselects the first student and hands the whole list to the
	 * adapter. With a null or empty list every field stays null, so sureMoneyInto later stops at
	 * the balance check. The balance label is set only when a balance is present.
	 */
	private void getDataForNet(String json) {
		HuoQuErpXueShengXinXiLieBiaoBean mHuoQuErpXueShengXinXiLieBiaoBean = JSON.parseObject(json, HuoQuErpXueShengXinXiLieBiaoBean.class);
		if (mHuoQuErpXueShengXinXiLieBiaoBean.getList() != null&& mHuoQuErpXueShengXinXiLieBiaoBean.getList().size() > 0) {
			xueShengXinXiBean = mHuoQuErpXueShengXinXiLieBiaoBean.getList().get(0);
			tv_student_accout.setText(xueShengXinXiBean.getSchoolName()+"-"+xueShengXinXiBean.getStudentName());
			studentId = xueShengXinXiBean.getStudentId();
			studentName = xueShengXinXiBean.getStudentName();
			schoolName = xueShengXinXiBean.getSchoolName();
			schoolId = xueShengXinXiBean.getSchoolId();
			corpCode = xueShengXinXiBean.getCorpCode();
			corpPhoneNum = xueShengXinXiBean.getCorpPhoneNum();
			erpYuE = xueShengXinXiBean.getBalance();
			mSelectStudentAdapter.setList(mHuoQuErpXueShengXinXiLieBiaoBean.getList());
			if (xueShengXinXiBean.getBalance()!=null) {
				tv_erp_money.setText("￥"+erpYuE);
			}
		}
			
		
	}
	private SelectStudentAdapter mSelectStudentAdapter;
	private Message msg;
	private HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean xueShengXinXiBean;
	/**
	 * Each row shows "school-student" with its check icon hidden, and rows are reused through the
	 * ViewHolder stored in the view tag.
	 */
	class SelectStudentAdapter extends
			ListViewAdapter<HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean> {
		public SelectStudentAdapter(Context context) {
			super(context);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context,
						R.layout.item_paixu_list, null);
				holder.studentName = (TextView) convertView
						.findViewById(R.id.text_pxixu);
				holder.img_duihao = (ImageView)convertView.findViewById(R.id.img_duihao);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// myList comes from the ListViewAdapter base and is filled by setList in
			// getDataForNet.
			XueShengXinXiBean item = myList.get(position);
			holder.img_duihao.setVisibility(View.GONE);
			holder.studentName.setText(item.getSchoolName()+"-"+item.getStudentName());
			return convertView;
		}
	}

	class ViewHolder {
		TextView studentName;
		ImageView img_duihao;
	}
	
	/**
	 * String resource used as the title by the base toolbar activity.
	 */
	@Override
	protected int getTitleText() {
		return R.string.erp_transinto;
	}
}
