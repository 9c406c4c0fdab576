/*
 * Shows the user's channel memberships, then channels not yet bought, in a pull-to-refresh list
 * with a header. The no-argument setContentView inflates the layout, binds views and registers
 * with EventBus and WatchListener. It then runs init, initSwipeRefreshLayout and initCtrol in that
 * order. init builds mDatas, the presenter and VipGuideAdapter_, adds the header and starts the
 * first request. The presenter answers through the IVipView callbacks: onVipSuccess rebuilds
 * mDatas, and all four outcomes clear isLoading and stop a running pull spinner. onDestroy removes
 * both registrations.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.VipGuideAdapter_;
import com.talretix.preparationtools.entity.HuoQuHuiYuanLieBiaoResult;
import com.talretix.preparationtools.entity.PinDao;
import com.talretix.preparationtools.entity.PinDaoHuiYuan;
import com.talretix.preparationtools.mvp.presenters.VipPresenterImpl;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.mvp.view.IVipView;
import com.talretix.preparationtools.utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VipGuideActivity_ extends BaseActivity implements IVipView, WatchListener.UpdateWatchListener {

	/**
	 * Package-private because VipGuideActivity__ViewBinding assigns it from R.id.listview_channel.
	 */
	@BindView(R.id.listview_channel)
	ListView listview;

	@BindView(R.id.swipeLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	private VipGuideAdapter_ mAdapter;

	protected List<PinDao> mDatas;

	VipPresenterImpl mVipPresenterImpl;

	/**
	 * The last result passed to onVipSuccess.
	 */
	HuoQuHuiYuanLieBiaoResult	huiYuanLieBiaoResult;

	/**
	 * Lives in the list header; onVipSuccess hides it when memberships exist and shows it when
	 * there are none.
	 */
	TextView tv_buy_more_channel;

	int meiYeShuLiang;
	/**
	 * Number of memberships in the last non-empty result.
	 */
	int count;

	int currentPage = 1;
	/**
	 * Set when a pull-to-refresh starts, and cleared in onVipSuccess, onVipEmpty, onVipFailure
	 * and onVipError.
	 */
	boolean isLoading = false;


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes both registrations made in setContentView(), so neither the bus nor the
		// WatchListener singleton calls back into a destroyed screen.
		EventBus.getDefault().unregister(this);
		WatchListener.getInstance().removeListener(this);
	}

	@Override
	public void initView() {
		// init(), called from setContentView, has already added the header and asked for the list.
		if (mAdapter != null) return;
		mDatas = new ArrayList<>();
		View heardView = LayoutInflater.from(this).inflate(R.layout.channel_title, null);
		tv_buy_more_channel = (TextView) heardView.findViewById(R.id.tv_buy_more_channel);
		mVipPresenterImpl = new VipPresenterImpl(this);
		mAdapter = new VipGuideAdapter_(this,mDatas);
		listview.addHeaderView(heardView);
		listview.setAdapter(mAdapter);
		getVips();
	}

	@Override
	public void Control()
	{

		// One title-bar row opens Activity_Protocol with Type "pinDaoHuiYuan"; the other closes
		// the screen.
		findViewById(R.id.rl_com_changepd).setOnClickListener((v) ->
			startActivity(new Intent(this, Activity_Protocol.class).putExtra("Type","pinDaoHuiYuan"))
		);
		findViewById(R.id.rl_back_changepd).setOnClickListener((v) -> finish());

	}


	/**
	 * Runs from setContentView() right after binding, so listview and tv_title already exist.
	 */
	protected void init() {
		((TextView) findViewById(R.id.tv_title)).setText("频道会员");
		mDatas = new ArrayList<>();
		// Inflated with a null root, so layout params on the header's root element are not
		// applied.
		View heardView = LayoutInflater.from(this).inflate(R.layout.channel_title, null);
		tv_buy_more_channel = (TextView) heardView.findViewById(R.id.tv_buy_more_channel);
		mVipPresenterImpl = new VipPresenterImpl(this);
		mAdapter = new VipGuideAdapter_(this,mDatas);
		// The header is added before setAdapter, which older ListView versions require.
		listview.addHeaderView(heardView);
		listview.setAdapter(mAdapter);
		getVips();
	}

	/**
	 * Receives CloseEvent but does nothing, so this list is not refreshed by it.
	 */
	public void onEvent(VipSucceedActivity.CloseEvent event)
	{
	}

	private void initCtrol()
	{


		listview.setOnItemClickListener((parent, view, position, id) ->
			{
				// Taps on an empty list are ignored. Otherwise the header offset applies: tapping
				// position 3 opens mDatas.get(2).
				if(mDatas!=null&&mDatas.size()>0)
				{
					// position 0 is the header view
					if(position-1>=0)
					{
						Intent intent = new Intent(this, Activity_Channel_Detail.class);
						intent.putExtra("pinDaoId", mDatas.get(position - 1).getPinDaoId());
						intent.putExtra("pinDaoMingCheng", mDatas.get(position - 1).getPinDaoMingCheng());
						startActivity(intent);
					}

				}
			}
		);
	}

	private void initSwipeRefreshLayout()
	{
		swipeRefreshLayout.setColorSchemeResources(R.color.google_blue,
				R.color.google_green,
				R.color.google_red,R.color.google_yellow);
		swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		// true scales the spinner in as it appears; 150 is the pixel offset where it comes to
		// rest.
		swipeRefreshLayout.setProgressViewEndTarget(true,150);
		swipeRefreshLayout.setOnRefreshListener(() -> {
			// A second pull is ignored while a request is outstanding; whichever presenter
			// callback returns clears the flag.
			if (isLoading) {
				return;
			}
			isLoading = true;
			getVips();
		});
	}


	@Override
	public void getVips() {
		mVipPresenterImpl.getVips();
	}

	@Override
	public void updateCount(int count) {
		// Any count update from WatchListener closes this screen.
		finish();
	}

	@Override
	public void update() {
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void dismissLoading() {

	}

	@Override
	public void onVipFailure(Throwable t) {
		if (isLoading) {
			swipeRefreshLayout.setRefreshing(false);
		}
		isLoading = false;

	}

	@Override
	public void onVipError(String error) {
		if (isLoading) {
			swipeRefreshLayout.setRefreshing(false);
		}
		isLoading = false;

	}

	@Override
	public void onVipSuccess(HuoQuHuiYuanLieBiaoResult result)
	{
		huiYuanLieBiaoResult = result;
		// Old entries are dropped first, so each success replaces the list rather than appending
		// to it.
		mDatas.clear();
		if (result.getPinDaoHuiYuanList().size() > 0)
		{
			count = result.getPinDaoHuiYuanList().size();
			tv_buy_more_channel.setVisibility(View.GONE);
			List<PinDaoHuiYuan>	tempList = huiYuanLieBiaoResult.getPinDaoHuiYuanList();
			// Copies each membership into a PinDao flagged as a membership. Only the last item
			// gets setHuiYuanCount, with the total: three memberships give index 2 a count of 3,
			// and indexes 0 and 1 are left unset.
			for (int i = 0; i < tempList.size(); i++) {
				PinDao mItem = new PinDao();
				if (i == tempList.size() - 1) {
					mItem.setHuiYuanCount(i + 1);
				}
				mItem.setUrl(tempList.get(i).getUrl());
				mItem.setPinDaoFengMianUrl(tempList.get(i).getPinDaoFengMianUrl());
				mItem.setPinDaoId(tempList.get(i).getPinDaoId());
				mItem.setPinDaoMingCheng(tempList.get(i).getPinDaoMingCheng());
				mItem.setShanChuBiaoZhi(tempList.get(i).getShanChuBiaoZhi());
				mItem.setPinDaoHuiYuan(true);
				mItem.setGuoQiShiJian(tempList.get(i).getGuoQiShiJian());
				// Only a non-empty purchase period is copied; otherwise the PinDao keeps its own
				// value.
				if (!TextUtil.isEmpty(tempList.get(i).getGouMaiQiXian()))
					mItem.setGouMaiQiXian(tempList.get(i).getGouMaiQiXian());
				mDatas.add(mItem);
			}
		}
		else
		{
			tv_buy_more_channel.setVisibility(View.VISIBLE);
		}
		if (result.getWeiGouMaiPinDaoList().size() > 0)
		{
			// Unbought channels are appended after the memberships, so memberships always come
			// first.
			mDatas.addAll(result.getWeiGouMaiPinDaoList());
		}
		mAdapter.notifyDataSetChanged();
		// The spinner is stopped only when a pull started this request.
		if (isLoading) {
			swipeRefreshLayout.setRefreshing(false);
		}
		isLoading = false;
	}

	@Override
	public void onVipEmpty() {
		if (isLoading) {
			swipeRefreshLayout.setRefreshing(false);
		}
		isLoading = false;
	}


	@Override
	public void setContentView() {
		setContentView(R.layout.activity_channel_list);
		// Binding must follow inflation; init, initSwipeRefreshLayout and initCtrol below all use
		// the bound views.
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		WatchListener.getInstance().addListener(this);
		init();
		initSwipeRefreshLayout();
		initCtrol();
	}

	@Override
	public void initUtils() {
	}

	@Override
	public void onClick(View v) {
	}
}
