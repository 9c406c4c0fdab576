/*
 * Lets the user send a request to join a chat group. onCreate fills the reason box with a default
 * greeting built from the current user's nickname and keeps a "(n/50字)" counter in step with the
 * box. Tapping the right toolbar text calls joinGroup, which shows a progress dialog and sends the
 * request on a worker thread, using the group id from the "GroupInfo" intent extra. The thread
 * reports back through MHandle: message 1 means success and closes the screen, message 2 means
 * failure and keeps it open. onDestroy interrupts the thread and drops pending messages.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alexvasilkov.android.commons.utils.Views;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.ToastUtil;

public class _JoinGroupActivity extends BaseToolBarActivity {
	private ViewHolder mViews;
	private GroupInfo groupInfo;
	private String yanzheng;
	private String in_total;
	private MHandle mHandle = new MHandle(this);
	private Thread mThread;

	@Override
	protected int getRightText() {
		return R.string.send;
	}

	@Override
	protected int getLeftIcon() {
		return 0;
	}

	@Override
	protected void onRightButtonTextClick(View view) {
		joinGroup();

	}

	@Override
	protected int getTitleText() {
		return R.string.yanzheng;
	}

	@Override
	protected int getRightIcon() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_group);
		mViews = new ViewHolder(this);
		groupInfo = (GroupInfo) getIntent().getSerializableExtra("GroupInfo");

		yanzheng = "大家好，我是" + MyApplication.getInstance().getUser_2().getNiCheng() + "。加群学习，新人求罩。";
		mViews.et_join_resaon.setFilters(new InputFilter[] { FilterUtil.FILTER_EMOJI });
		// This call replaces the filters set on the previous line, so the box ends up with both
		// the emoji filter and a 50-character cap.
		mViews.et_join_resaon.setFilters(new InputFilter[] { FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(50) });
		mViews.et_join_resaon.setText(yanzheng);
		// The counter counts characters, so a 20-character greeting shows "(20/50字)".
		in_total = "(" + yanzheng.length() + "/50字)";
		mViews.tv_character_left_total.setText(in_total);
		// Puts the cursor after the default greeting so typing continues at the end.
		mViews.et_join_resaon.setSelection(yanzheng.length());
		mViews.et_join_resaon.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// s holds the whole new text, not just the change, so s.length() is the current
				// total.
				in_total = "(" + s.length() + "/50字)";
				mViews.tv_character_left_total.setText(in_total);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mThread != null) {
			mThread.interrupt();
		}
		// Clears any queued 1 or 2 message so handleMessage cannot dismiss or finish an activity
		// that is already destroyed.
		mHandle.removeCallbacksAndMessages(null);
	}

	/**
	 * 发送申请
	 */
	private void joinGroup() {
		showProgress("", false);

		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// applyJoinToGroup is blocking and throws HyphenateException, so it runs here
					// rather than on the UI thread; the reason text is read at send time,
					// including any user edits.
					EMClient.getInstance().groupManager().applyJoinToGroup(groupInfo.getQunId(), mViews.et_join_resaon.getText().toString());
					mHandle.sendEmptyMessage(1);

				} catch (HyphenateException e) {
					mHandle.sendEmptyMessage(2);
				}
			}
		});
		mThread.start();
	}

	private class ViewHolder {
		private EditText et_join_resaon;
		private TextView tv_character_left_total;

		public ViewHolder(Activity activity) {
			et_join_resaon = Views.find(activity, R.id.et_join_resaon);
			tv_character_left_total = Views.find(activity, R.id.tv_character_left_total);

		}

	}

	/**
	 * Static handler holding an explicit activity reference, so it runs on the thread that created
	 * it and turns the worker's result codes into UI actions.
	 */
	private static class MHandle extends Handler {

		_JoinGroupActivity mActivity;

		MHandle(_JoinGroupActivity mActivity) {
			this.mActivity = mActivity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Code 1 comes from a successful send and code 2 from a HyphenateException; other
			// codes are ignored.
			if (msg.what == 1) {
				ToastUtil.showShortToast("申请加入群成功，请等待验证");
				mActivity.dismissProgress();
				mActivity.finish();
			} else if (msg.what == 2) {
				ToastUtil.showShortToast("申请加入群失败");
				mActivity.dismissProgress();
			}
		}
	}

}
