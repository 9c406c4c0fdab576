/*
 * Shows a confirmation screen whose text view is filled from a string resource formatted with two
 * amounts taken from the launching intent, while the toolbar hooks supply a back icon and a title.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;

public class ActivateSuccessActivity extends BaseToolBarActivity {

    private TextView actives_success_txt;
    private String chageMoney;
    private String yueMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_success);
        // iniView must run after setContentView, because findViewById only searches the layout set
        // on the line above.
        iniView();
    }

    private void iniView() {
        actives_success_txt = (TextView) findViewById(R.id.actives_success_txt);
        chageMoney = getIntent().getStringExtra("orderMoney");
        yueMoney = getIntent().getStringExtra("keYongJinE");

        // The argument order follows the placeholders in talretix_shop_chongzhi_txt: the
        // "orderMoney" extra fills the first and "keYongJinE" the second.
        actives_success_txt.setText(String.format(getResources().getString(R.string.talretix_shop_chongzhi_txt), chageMoney,
                yueMoney));
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getTitleText() {
        return R.string.jihuochenggong;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return 0;
    }

}
