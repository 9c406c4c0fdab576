/*
 * Shows a two-row list for the resource whose id arrives as the "ResId" extra. Row 0 holds the
 * users returned by woDeZiYuanYiDuJiLu and row 1 those from woDeZiYuanWeiDuJiLu. Both requests
 * start in init and again on pull-down. Each successful reply replaces the contents of its list in
 * place, and because mDatas holds those same list objects, notifyDataSetChanged is enough for the
 * outer adapter to see them. Every row embeds a grid with its own adapter, and tapping an avatar
 * opens Activity_AddFriendDetail with that user's id.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.WoDeZiYuanYiDuJiLu;
import com.talretix.preparationtools.entity.WoDeZiYuanYiDuJiLuResult;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.ExpandGridView;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 功能描述：资源详情-阅读记录
 */
public class ActivityBrowseRecord extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
	/**
	 * Created and shown in init; only the callbacks of woDeZiYuanWeiDuJiLu dismiss it.
	 */
	DialogHelper dialogHelper;
	/**
	 * 资源Id
	 */
	String resId;
	PreparationModel2 model;
	/**
	 * Backs row 0, whose header reads "谁阅读过".
	 */
	private List<WoDeZiYuanYiDuJiLu> mYiDu;
	/**
	 * Backs row 1, whose header reads "谁没阅读过".
	 */
	private List<WoDeZiYuanYiDuJiLu> mWeiDu;

	/**
	 * Fixed two-entry list holding the very objects mYiDu and mWeiDu. The callbacks clear and
	 * refill those lists rather than assigning new ones, so these references stay current.
	 */
	private List<List<WoDeZiYuanYiDuJiLu>> mDatas;
	BrowseAdapter mAdapter;

	@BindView(R.id.rl_back)
	RelativeLayout rl_back;
	/**
	 * Wired by the generated binding through a debouncing click listener.
	 */
	@OnClick(R.id.rl_back)
	public void back(){
		finish();
	}

	@BindView(R.id.btn_right)
	TextView btn_right;
	@BindView(R.id.btn_center)
	TextView btn_center;
	@BindView(R.id.lv_list)
	PullToRefreshListView lv_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding must follow super.onCreate, since the binding looks up required views and fails
		// if the layout is not yet inflated.
		ButterKnife.bind(this);
		init();
	}
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_activity_browse_record);
	}

	/**
	 * The lists are built before the adapter is attached because BrowseAdapter.getView reads
	 * mDatas, and the progress dialog is shown before either request starts.
	 */
	public void init() {
		btn_right.setVisibility(View.GONE);
		btn_center.setText("阅读记录");
		model = new PreparationModel2(1);
		resId = getIntent().getStringExtra("ResId");
		mYiDu = new ArrayList<>();
		mWeiDu = new ArrayList<>();
		mDatas = new ArrayList<>(2);
		// The insertion index must match the adapter position that reads it: position 0 gets the
		// first header text and position 1 the second.
		mDatas.add(0, mYiDu);
		mDatas.add(1, mWeiDu);

		lv_list.setOnRefreshListener(this);
		mAdapter = new BrowseAdapter();
		lv_list.setAdapter(mAdapter);

		dialogHelper = new DialogHelper(this);
		dialogHelper.initProgressDialog("", false);
		dialogHelper.showProgress();

		woDeZiYuanYiDuJiLu();
		woDeZiYuanWeiDuJiLu();
	}

	/**
	 * These callbacks are the ones that end the pull-to-refresh animation and dismiss the dialog,
	 * on both success and failure. A reply whose code is not "1" leaves mWeiDu unchanged.
	 */
	private void woDeZiYuanWeiDuJiLu() {
		model.woDeZiYuanWeiDuJiLu(resId, new MCacheRequest<WoDeZiYuanYiDuJiLuResult>() {
			@Override
			public WoDeZiYuanYiDuJiLuResult processOriginDataFromServer(JsonData jsonData) {
				return JSON.parseObject(jsonData.toString(), WoDeZiYuanYiDuJiLuResult.class);
			}

			@Override
			public void onRequestSuccess(WoDeZiYuanYiDuJiLuResult woDeZiYuanYiDuJiLuResult) {
				lv_list.onRefreshComplete();
				dialogHelper.dismissProgressDialog();
				if (woDeZiYuanYiDuJiLuResult.getCode().equals("1")) {
					mWeiDu.clear();
					mWeiDu.addAll(woDeZiYuanYiDuJiLuResult.getList());
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onRequestFail(FailData failData) {
				super.onRequestFail(failData);
				lv_list.onRefreshComplete();
				dialogHelper.dismissProgressDialog();
				// On failure mWeiDu keeps its previous contents; the notify only redraws what is
				// already there.
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void Control() {


	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initUtils() {

	}

	@Override
	public void initView() {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
		// Pull-down reissues both requests; the refresh indicator stops when the second of these
		// answers.
		woDeZiYuanYiDuJiLu();
		woDeZiYuanWeiDuJiLu();
	}

	/**
	 * Unlike woDeZiYuanWeiDuJiLu, this request touches neither the refresh indicator nor the
	 * dialog, so those close only when the other request answers.
	 */
	private void woDeZiYuanYiDuJiLu() {
		model.woDeZiYuanYiDuJiLu(resId, new MCacheRequest<WoDeZiYuanYiDuJiLuResult>() {
			@Override
			public WoDeZiYuanYiDuJiLuResult processOriginDataFromServer(JsonData jsonData) {
				return JSON.parseObject(jsonData.toString(), WoDeZiYuanYiDuJiLuResult.class);
			}

			@Override
			public void onRequestSuccess(WoDeZiYuanYiDuJiLuResult woDeZiYuanYiDuJiLuResult) {
				if (woDeZiYuanYiDuJiLuResult.getCode().equals("1")) {
					mYiDu.clear();
					mYiDu.addAll(woDeZiYuanYiDuJiLuResult.getList());
					mAdapter.notifyDataSetChanged();
				}//加载的空布局不需要其他操作
			}

			@Override
			public void onRequestFail(FailData failData) {
				super.onRequestFail(failData);
			}
		});
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {

	}

	/**
	 * Always reports two rows, one for each list in mDatas, whatever their sizes.
	 */
	class BrowseAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			BrowseHolder holder = null;
			// A new row inflates item_browse, creates its own BrowseGridAdapter and caches both in
			// a holder stored as the view tag. A recycled row reuses that holder and grid adapter.
			if (convertView == null) {
				convertView = View.inflate(ActivityBrowseRecord.this, R.layout.item_browse, null);
				holder = new BrowseHolder();
				holder.tv_num = convertView.findViewById(R.id.tv_num);
				holder.tv_empty = convertView.findViewById(R.id.tv_empty);
				holder.gv_detail = convertView.findViewById(R.id.gridview);
				holder.adapter = new BrowseGridAdapter();
				holder.gv_detail.setAdapter(holder.adapter);
				convertView.setTag(holder);
			} else {
				holder = (BrowseHolder) convertView.getTag();
			}
			if(!ListUtil.isEmpty(mDatas)) {
				int num = 0;
				CLog.i(TAG, "--------------" + num);
				// num stays 0 when the position has no list or the list is empty. For example, if
				// mWeiDu holds 3 entries, row 1 reads "谁没阅读过(3)" and hides tv_empty. If mYiDu is
				// empty, row 0 reads "谁阅读过(0)" and shows tv_empty.
				if (position < mDatas.size()) {
					if (ListUtil.isEmpty(mDatas.get(position))) {
						num = 0;
					}else {
						num = mDatas.get(position).size();
					}
				}
				if (position == 0) {

					holder.tv_num.setText("谁阅读过" + "(" + num + ")");
				} else {
					holder.tv_num.setText("谁没阅读过" + "(" + num + ")");
				}
			if(num == 0){
					holder.tv_empty.setVisibility(View.VISIBLE);

				}else{
					holder.tv_empty.setVisibility(View.GONE);
				}
				// Hands the current list to the row's grid, which copies it, so later changes
				// reach the grid only through the next getView.
				holder.adapter.refresh(mDatas.get(position));
			}
			return convertView;
		}
	}

	/**
	 * Holds its own copy of the entries, so clearing a source list does not change the grid until
	 * refresh is called again.
	 */
	class BrowseGridAdapter extends BaseAdapter{

		private List<WoDeZiYuanYiDuJiLu> datas = new ArrayList<>();

		/**
		 * Clears before adding, so repeated calls replace the grid's contents rather than
		 * appending to them.
		 */
		public void refresh(List<WoDeZiYuanYiDuJiLu> datas) {
			this.datas.clear();
			this.datas.addAll(datas);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public WoDeZiYuanYiDuJiLu getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup viewGroup) {
			BrowseGridHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(ActivityBrowseRecord.this, R.layout.item_resdetail_gridview, null);
				holder = new BrowseGridHolder();
				holder.mIcon = convertView.findViewById(R.id.grid_icon);
				holder.mName = convertView.findViewById(R.id.grid_name);
				holder.tv_time = convertView.findViewById(R.id.tv_time);
				convertView.setTag(holder);
			} else {
				holder = (BrowseGridHolder) convertView.getTag();
			}
			// Each cell shows the nickname, the read time formatted by DateTimeFormatUtil, and the
			// avatar. icon_people is shown while the avatar loads and when it fails.
			holder.mName.setText(datas.get(position).getNiCheng());
			//阅读时间
			holder.tv_time.setText(DateTimeFormatUtil.getDefault(datas.get(position).getYueDuShiJian()));
			//头像显示
			Picasso.get()
					.load(URLHelper.encodedURL(datas.get(position).getTouXiangUrl()))
					.error(R.drawable.icon_people)
					.placeholder(R.drawable.icon_people)
					.into(holder.mIcon);
			// The listener is set again on every bind, so a recycled cell opens the detail for the
			// user now at this position, identified by getYongHuId.
			holder.mIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startActivity(new Intent(ActivityBrowseRecord.this, Activity_AddFriendDetail.class).putExtra("haoyouId", getItem(position).getYongHuId()));
				}
			});

			return convertView;
		}
	}

	/**
	 * Cached as the row view's tag so that recycled rows skip the findViewById lookups and keep
	 * their grid adapter.
	 */
	static class BrowseHolder {
		//谁阅读过(10)
		TextView tv_num;
		//空布局
		TextView tv_empty;

		ExpandGridView gv_detail;

		BrowseGridAdapter adapter;

	}

	static class BrowseGridHolder {
        //头像
         protected ImageView mIcon;
		//昵称
		protected TextView mName;

		//日期
		protected TextView tv_time;
    }
}
