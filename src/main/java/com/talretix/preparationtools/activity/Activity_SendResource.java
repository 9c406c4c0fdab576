/*
 * Shows the sendresource layout with a single wired control: the back row, found in initView and
 * given this activity as its click listener in Control, which finishes the activity.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;

public class Activity_SendResource extends BaseActivity{

	private RelativeLayout rl_back_sendresource;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_sendresource);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.rl_back_sendresource:
			finish();
			break;

		}
	}


	@Override
	public void initUtils() {


	}

	@Override
	public void initView() {
		rl_back_sendresource =  findViewById(R.id.rl_back_sendresource);
	}

	@Override
	public void Control() {
		rl_back_sendresource.setOnClickListener(this);
	}
}
