package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.TextView;

import com.talretix.preparationtools.R;

/**
 * My level, opened from the level line of the me tab with the values it read from the server:
 * integral (current points), integralLevelName and integralAll (all points ever earned).
 */
public class MyGradeActivity extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_grade);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        String levelName = getIntent().getStringExtra("integralLevelName");
        String integral = getIntent().getStringExtra("integral");
        ((TextView) findViewById(R.id.tv_grade_name)).setText("等级" + (levelName == null ? "" : levelName));
        ((TextView) findViewById(R.id.tv_grade_integral)).setText("当前积分 " + (integral == null ? "0" : integral));
        String integralAll = getIntent().getStringExtra("integralAll");
        ((TextView) findViewById(R.id.tv_grade_integral_all)).setText("累计积分 " + (integralAll == null ? "0" : integralAll));
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
