/*
 * Shows a failure screen. onCreate inflates the layout, binds tv_show and btPindao, then init puts
 * the text passed under VIP_FAIL_MESSAGE into tv_show and makes btPindao visible. The toolbar
 * overrides give a back icon and an empty title. onViewVipRights opens Activity_Channel_List. Back
 * presses are intercepted, so the base handler runs and then the screen finishes.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;

public class VipFailedActivity extends BaseToolBarActivity
{

    /**
     * Kept non-private because VipFailedActivity_ViewBinding assigns it directly.
     */
    @BindView(R.id.tv_show)
    TextView    tv_show;

    /**
     * Intent extra key read in init; the caller puts the failure text under it.
     */
    public static final String VIP_FAIL_MESSAGE = "Message";

    @BindView(R.id.bt_pindao)
    Button      btPindao;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_failed);
        // Must come after setContentView so the ids are found in the inflated layout, and before
        // init, which uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init()
    {
        // getStringExtra returns null when the extra is absent.
        String msg = getIntent().getStringExtra(VIP_FAIL_MESSAGE);
        btPindao.setVisibility(View.VISIBLE);
        tv_show.setText(msg);
    }

    @Override
    protected int getLeftIcon()
    {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getRightIcon()
    {
        return 0;
    }

    @Override
    protected int getRightText()
    {
        return 0;
    }

    @Override
    protected int getTitleText()
    {
        return R.string.empty;
    }

    public void onViewVipRights(View view)
    {
        skipIntent(Activity_Channel_List.class,true);
    }

    @Override
    protected boolean needInterceptBackPressed()
    {
        return true;
    }

    @Override
    protected void onInterceptBackPressed()
    {
        // The base handler runs first, and then finish closes this screen.
        super.onInterceptBackPressed();
        finish();
    }
}
