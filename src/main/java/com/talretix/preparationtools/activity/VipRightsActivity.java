/*
 * Reuses VipGuideActivity's setup with its own layout, title and tap target. onCreate first runs
 * the parent's onCreate, which inflates the parent layout, registers with EventBus and calls init.
 * It then inflates activity_vip_rights, binds again and calls init a second time. init here only
 * delegates to the parent. A tap sends the entry at that position of getDatas() to VipBuyActivity
 * under "VipDetail", and onVipSuccess has an empty body.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.VipGuideAdapter1_;
import com.talretix.preparationtools.entity.HuiYuanInfo;
import com.talretix.preparationtools.entity.HuoQuHuiYuanLieBiaoResult;

import java.util.HashMap;
import java.util.List;

public class VipRightsActivity extends VipGuideActivity
{
    /**
     * Hides the parent's listview field; VipRightsActivity_ViewBinding fills this one from
     * R.id.listview.
     */
    @BindView(R.id.listview)
    ListView listview;

    VipGuideAdapter1_ mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_rights);
        ButterKnife.bind(this);
        init();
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
        return R.string.title_activity_vip_rights;
    }

    @Override
    protected void init()
    {
        // Runs the parent's setup, which resets mDatas, creates a new presenter and adapter, and
        // requests data again.
        super.init();
    }

    @Override
    public void onVipSuccess(HuoQuHuiYuanLieBiaoResult result)
    {

    }

    @Override
    public void onItemClick(int position)
    {
        HashMap<String, Object> arg = new HashMap<>();
        // Indexes getDatas() directly with the adapter position, so it relies on mDatas matching
        // the list rows.
        arg.put("VipDetail", getDatas().get(position));
        skipIntent(VipBuyActivity.class, arg, false);
    }

    @Override
    public List<HuiYuanInfo> getDatas()
    {
        return mDatas;
    }
}
