package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.fragment.NewsKeBiaoFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen that IndexActivity and LoginActivity open: a bottom tab bar over the tab
 * fragments, and the unread count that the messages tab reports through updateUnreadLabel.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private final List<Fragment> fragments = new ArrayList<>();
    private RadioGroup rg_main_tabs;
    private TextView tv_unread_msg_number;
    private Fragment current;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initView() {
        rg_main_tabs = (RadioGroup) findViewById(R.id.rg_main_tabs);
        tv_unread_msg_number = (TextView) findViewById(R.id.tv_unread_msg_number);
        addTab("首页", new com.talretix.preparationtools.fragment.FragmentFirst_Merge());
        addTab("课表", new NewsKeBiaoFragment());
        addTab("阅卷", new com.talretix.preparationtools.fragment.OnlineMarkingeFragment());
        addTab("发现", new com.talretix.preparationtools.fragment.FragmentFind());
        addTab("消息", new com.talretix.preparationtools.fragment.FragmentMessage());
        addTab("我的", new com.talretix.preparationtools.fragment.NewFragmentMe());
        EventBus.getDefault().register(this);
    }

    /** Settings posts "exit_success" once logged out: back to the login screen. */
    public void onEventMainThread(String event) {
        if ("exit_success".equals(event)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {
        rg_main_tabs.setOnCheckedChangeListener(this);
        if (!fragments.isEmpty()) {
            ((RadioButton) rg_main_tabs.getChildAt(0)).setChecked(true);
        }
    }

    private void addTab(String title, Fragment fragment) {
        // A screen recreated from saved state gets its tab fragments back; they are reused, not added again.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(title);
        if (restored != null) {
            fragment = restored;
            if (!restored.isHidden()) {
                current = restored;
            }
        }
        RadioButton tab = new RadioButton(this);
        tab.setId(View.generateViewId());
        tab.setText(title);
        tab.setTag(fragments.size());
        tab.setButtonDrawable(null);
        tab.setGravity(android.view.Gravity.CENTER);
        tab.setBackgroundResource(R.drawable.main_tab_selector);
        rg_main_tabs.addView(tab, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
        fragments.add(fragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment target = fragments.get((Integer) group.findViewById(checkedId).getTag());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.fl_main_content, target, ((RadioButton) group.findViewById(checkedId)).getText().toString());
        }
        transaction.commitNowAllowingStateLoss();
        current = target;
    }

    /** Shows the unread count of chats, friend requests and group applications; 0 hides it. */
    public void updateUnreadLabel(int count) {
        if (count > 0) {
            tv_unread_msg_number.setText(String.valueOf(count));
            tv_unread_msg_number.setVisibility(View.VISIBLE);
        } else {
            tv_unread_msg_number.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
