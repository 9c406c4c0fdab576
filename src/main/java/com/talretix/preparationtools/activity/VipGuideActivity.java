/*
 * Lists member entries and opens a detail screen on tap. onCreate inflates the layout, binds the
 * list, registers with the default EventBus and calls init. init creates an empty mDatas, a
 * VipPresenterImpl that reports back to this IVipView, and a VipGuideAdapter, then requests data
 * from the presenter. A CloseEvent from VipSucceedActivity triggers another request. The IVipView
 * result callbacks have empty bodies here.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.VipGuideAdapter;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.HuiYuanInfo;
import com.talretix.preparationtools.entity.HuoQuHuiYuanLieBiaoResult;
import com.talretix.preparationtools.mvp.presenters.VipPresenterImpl;
import com.talretix.preparationtools.mvp.view.IVipView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipGuideActivity extends BaseToolBarActivity implements
        IVipView, VipGuideAdapter.OnItemClickListener
{

    @BindView(R.id.listview)
    ListView       listview;

    private VipGuideAdapter mAdapter;

    protected List<HuiYuanInfo> mDatas;

    VipPresenterImpl            mVipPresenterImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_guide);
        ButterKnife.bind(this);
        // Registration lets onEvent receive CloseEvent. onDestroy unregisters, so the default bus
        // stops holding this instance.
        EventBus.getDefault().register(this);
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
        return R.string.title_activity_vip_guide;
    }

    /**
     * Protected so VipRightsActivity can override it; that override delegates back here through
     * super.init.
     */
    protected void init()
    {
        mDatas = new ArrayList<>();
        mVipPresenterImpl = new VipPresenterImpl(this);
        mAdapter = new VipGuideAdapter(this);
        listview.setAdapter(mAdapter);
        getVips();
    }

    /**
     * EventBus finds this method by its name and parameter type. Each CloseEvent posted anywhere
     * on the default bus starts a fresh getVips request.
     */
    public void onEvent(VipSucceedActivity.CloseEvent event)
    {
        getVips();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public List<HuiYuanInfo> getDatas()
    {
        return mDatas;
    }

    @Override
    public void getVips()
    {
        mVipPresenterImpl.getVips();
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void dismissLoading()
    {

    }

    @Override
    public void onVipFailure(Throwable t)
    {

    }

    @Override
    public void onVipError(String error)
    {

    }

    @Override
    public void onVipSuccess(HuoQuHuiYuanLieBiaoResult result)
    {

    }

    @Override
    public void onVipEmpty()
    {

    }

    /**
     * Sends the adapter's item at the tapped position to VipDetailActivity under the key
     * "VipDetail".
     */
    @Override
    public void onItemClick(int position)
    {
        HashMap<String, Object> arg = new HashMap<>();
        arg.put("VipDetail", mAdapter.getItem(position));
        skipIntent(VipDetailActivity.class, arg, false);
    }
}
