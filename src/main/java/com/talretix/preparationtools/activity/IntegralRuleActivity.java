/*
 * Shows a static points-rule page whose only action is a back control that finishes the screen.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;

/**
 * 积分规则
 */
public class IntegralRuleActivity extends BaseActivity {
	private  RelativeLayout  mRl_back_;
	@Override
	public void initView() {
		// The back control's id is rl_back_setting; onClick switches on it.
		mRl_back_ = (RelativeLayout) findViewById(R.id.rl_back_setting);
	}

	@Override
	public void initUtils() {
		
	}

	@Override
	public void Control() {
		// The activity handles the back control's clicks itself through onClick.
		mRl_back_.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void setContentView() {
		 setContentView(R.layout.integra_rule_activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_setting:													 //返回
			finish();
			break;
		}
	}

}
