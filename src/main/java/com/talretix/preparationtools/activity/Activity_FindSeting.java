/*
 * Shows the find settings layout, and its only behavior is closing itself when the back area is
 * tapped.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;

public class Activity_FindSeting extends BaseActivity {
    private RelativeLayout rl_back_findsetting;

    @Override
    public void onClick(View v) {
        // Clicks from other views are ignored; only rl_back_findsetting is wired to this listener
        // in Control.
        switch (v.getId()) {
            case R.id.rl_back_findsetting:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        rl_back_findsetting = (RelativeLayout) findViewById(R.id.rl_back_findsetting);
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {
        rl_back_findsetting.setOnClickListener(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_findsetting);
    }
}
