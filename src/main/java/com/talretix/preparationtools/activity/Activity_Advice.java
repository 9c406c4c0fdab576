/*
 * Sends user feedback typed into an emoji-filtered text box, kept to at most 200 characters, to
 * the server's feedback endpoint. setContentView loads the layout and reads the signed-in user id
 * from the MMKV store "loginstate". initView finds the views and registers the activity as the
 * box's TextWatcher, and Control routes back and submit taps to onClick. A submit with empty text
 * shows a toast; any other submit hides the keyboard and posts the text, and a reply "code" of "1"
 * closes the screen.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */

public class Activity_Advice extends BaseActivity implements TextWatcher{

	private TextView tv_numb;
	private EditText ed_advice;//编辑框
	private RelativeLayout rl_back_advice,rl_upadvice;

	/**
	 * Last text seen by onTextChanged, kept at 200 characters or fewer once trimming has run.
	 */
	private String strTotal		= "";

	private String advice;

	/**
	 * Null when the "loginstate" store has no "userId" entry, in which case the request carries a
	 * null user id.
	 */
	private String userid;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_advice:
			finish();
			break;
		case R.id.rl_upadvice:
			advice = ed_advice.getText().toString();
			// Only a zero-length string is rejected, so text made only of spaces is still sent.
			if(advice.length()!=0){
				closekey();
				upAdvice(advice);
			}else{
				ToastUtil.showShortToast("请输入反馈内容");
			}
			break;
		default:
			break;

		}
	}

	private void upAdvice(String advice) {
		RequestParams params = new RequestParams();
		params.put("yongHuId",userid);
		params.put("fanKuiNeiRong", advice);
		// Source field is always sent as the fixed string "0".
		params.put("fanKuiLaiYuan","0");
		Log.i("test", APPFINAL.addFeedBack+"?"+params.toString());
		MyApplication.ahc.post(APPFINAL.addFeedBack, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				System.out.println("zuo----------"+userid+"   "+advice+"   "+response.toString());
				try {
					String code = response.getString("code");
					// Only the string "1" counts as success; a reply without "code" throws
					// JSONException, which is printed with no toast.
					if(code.equals("1")){
						ToastUtil.showShortToast("反馈成功");
						finish();
					}else{
						ToastUtil.showShortToast("反馈失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// A network or HTTP failure is passed to the superclass only, so the user sees no
			// message and the screen stays open.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	@Override
	public void initView() {
		rl_back_advice = (RelativeLayout) findViewById(R.id.rl_back_advice);
		ed_advice = (EditText) findViewById(R.id.ed_advice);
		// setFilters replaces any filters already on the box, so only the emoji filter applies;
		// the 200-character cap is enforced in onTextChanged, not by an InputFilter.
		ed_advice.setFilters(new InputFilter[] {FilterUtil.FILTER_EMOJI});//禁用emoji――过滤特殊字符
		ed_advice.addTextChangedListener(this);
		tv_numb = (TextView) findViewById(R.id.tv_numb);
		rl_upadvice = (RelativeLayout) findViewById(R.id.rl_upadvice);
	}

	@Override
	public void initUtils() {
	}
	@Override
	public void closekey(){
		// peekDecorView returns null if the window's view has not been created yet, in which case
		// there is no keyboard to hide.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
					0);
		}
	}
	@Override
	public void Control() {
		rl_back_advice.setOnClickListener(this);
		rl_upadvice.setOnClickListener(this);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_advice);

		MMKV mmkv = MMKV.mmkvWithID("loginstate");
		userid = mmkv.decodeString("userId", null);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		strTotal = s.toString();
		// Pasting 205 characters shows the limit toast and sets the first 200 back into the box;
		// that setText fires onTextChanged again with 200 characters, which takes the else branch
		// and updates the counter.
		if(strTotal.length() > 200){
			ToastUtil.showShortToast("字数已达限制");
			strTotal = strTotal.substring(0, 200);
			ed_advice.setText(strTotal);
		}else{
			tv_numb.setText(strTotal.length()+"");
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
}
