/*
 * Activity that only inflates the course buy layout; every other BaseActivity hook it overrides,
 * including the click handler, has an empty body.
 */
package com.talretix.preparationtools.activity;

import android.view.View;

import com.talretix.preparationtools.R;

class CourseBroadcastBuyActivity extends BaseActivity{
    @Override
    public void initView() {

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_course_buy);
    }

    @Override
    public void onClick(View v) {

    }
}
