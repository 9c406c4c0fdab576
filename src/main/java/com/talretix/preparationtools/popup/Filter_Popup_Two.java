/*
 * Shows a full-screen dropdown popup under an anchor view, holding either a sort list or a filter
 * panel with two grids and a flow-tag row. The constructor builds state, inflates the layout into
 * a SupportPopupWindow, then wires the views; that order matters because findViews needs the
 * inflated view and its lambdas write into mResult. Every selection mutates the one shared
 * ShaiXuanResult. List taps go to the listener's onItemOclick, while confirm calls
 * compeleteMultFilter. Clear and reSetData push values back into the grids' highlight state.
 */
package com.talretix.preparationtools.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.CommonAdapter;
import com.talretix.preparationtools.adapter.FilterAdapter;
import com.talretix.preparationtools.adapter.MyGridShaiXuanAdapterThree;
import com.talretix.preparationtools.adapter.SingleSelectTagAdapter;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.ScrollViewWithGridView;
import com.talretix.preparationtools.view.singleselecttagview.FlowTagLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

//价格和年级筛选弹出框

public class Filter_Popup_Two implements View.OnClickListener, AdapterView.OnItemClickListener, FilterAdapter.OnImemClicledImpleListener {
	public SupportPopupWindow popupWindow;
	private View view;
	private Context context ;
	private ListView lv_listview;
	/**
	 * Mutated in place by every selection listener, so callers read it after a callback. paiXu
	 * starts as "最新"; the other fields stay null until a selection, reSetData or clear sets them.
	 */
	public  ShaiXuanResult mResult;
	public static final class ShaiXuanResult {
		public String paiXu = "最新";
		public String ziyuanlaiyuan;
		public String jiage ;
		public String leixing ;
		public String nianji ;
	}

	private Animation myAnimation;
	private ScrollViewWithGridView gridview_nianji;
	private RelativeLayout ll_shaixuan;
	private LinearLayout ll_jiage;
	private FlowTagLayout size_flow_layout_jiage;//价格

	private LinearLayout ll_nianji;
	private TextView tv_sure;
	private TextView tv_clear;
	private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_nianji;
	private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_jiage;
	private int whichUI = -1;
	/**
	 * -1 means no sort row has been picked yet; while it stays -1, getView leaves text colors as
	 * inflated.
	 */
	private int paiXuPosition = -1;
	private List<String> nianjiList = new ArrayList<>();
	private final View drownView;
	private OnImemClicledOrMultFilterImpleListener onImemClicledImpleListener;
	private HashMap<Integer, Integer> recordSelectPosition;
	private SingleSelectTagAdapter<String> mSizeTagAdapter;

	/**
	 * initData must run before findViews so that mResult exists before any grid or tag listener
	 * can fire.
	 */
	public Filter_Popup_Two(Context context1,View drownView1,OnImemClicledOrMultFilterImpleListener onImemClicledOrSingleFilterImpleListener,int whichUI) {
		  this.context = context1;
			this.onImemClicledImpleListener = onImemClicledOrSingleFilterImpleListener;
		  this.drownView = drownView1;
		  this.whichUI=whichUI;
		  initData();
		  initPopView();
		  findViews();
	}

	private void initData() {
    recordSelectPosition = new HashMap<>();
    mAdapter = new MyAdapter(context);
		mResult = new ShaiXuanResult();


	}
	/**
	 * Only valid after construction, since lv_listview is assigned in findViews. Each call
	 * installs a new MyAdapter over mList, and getView casts items to String, so the list must
	 * hold Strings.
	 */
	public void setDataFroList(List mList){
		MyAdapter adapter = new MyAdapter(context);
		 adapter.refresh(mList);
		lv_listview.setAdapter(adapter);
	}
	private void initPopView() {
		view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout_two, null, false);
		// Both dimensions are MATCH_PARENT, so the window covers everything below the anchor.
		popupWindow = new SupportPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
		popupWindow.setFocusable(true);
		//可以赋值给backgrounddrawable，否则outsidetouchable和点击背景无效
		ColorDrawable draw = new ColorDrawable(0x00000000) ;
		popupWindow.setBackgroundDrawable(draw);
      	popupWindow.setOutsideTouchable(false);
	    //设置PopupWindow的动画
		popupWindow.setAnimationStyle(0);
	}

	private void findViews() {
		lv_listview =  view.findViewById(R.id.lv_listview);
		lv_listview.setOnItemClickListener(this);
		ll_shaixuan =  view.findViewById(R.id.ll_shaixuan);
		ll_nianji =  view.findViewById(R.id.ll_nianji);//年级
		ll_jiage =  view.findViewById(R.id.ll_jiage);//价格
		size_flow_layout_jiage =  view.findViewById(R.id.size_flow_layout_jiage);
		tv_sure =  view.findViewById(R.id.tv_sure);//确定
		tv_clear =  view.findViewById(R.id.tv_clear);//清空
		tv_clear.setOnClickListener(this);
		tv_sure.setOnClickListener(this);

		// 动态加载九宫格
		ScrollViewWithGridView gridview_jiage =  view.findViewById(R.id.gridview_jiage);
		myGridShaiXuanAdapter_jiage = new MyGridShaiXuanAdapterThree(context);
		// A grid tap overwrites mResult.jiage directly. The flow-tag listener below writes the
		// same field, so whichever fires last wins.
		myGridShaiXuanAdapter_jiage.setSelectTextListener(jiage ->{
			mResult.jiage = jiage;
        });

		myGridShaiXuanAdapter_jiage.setRefresh(Arrays.asList(Dictionary.JIA_GE));
		gridview_jiage.setAdapter(myGridShaiXuanAdapter_jiage);

		mSizeTagAdapter = new SingleSelectTagAdapter<>(context);
		size_flow_layout_jiage.setTagCheckedMode(1);
		size_flow_layout_jiage.setAdapter(mSizeTagAdapter);
		// Joins the item text of every selected index with no separator; with selection [2], jiage
		// becomes just item 2's text. A null or empty selection leaves the previous jiage
		// unchanged.
		size_flow_layout_jiage.setOnTagSelectListener((parent, selectedList) -> {
			if (selectedList!=null && selectedList.size()>0){
				StringBuilder sBuilder = new StringBuilder();
				for (int ii:selectedList){
					sBuilder.append(parent.getAdapter().getItem(ii));
				}

				mResult.jiage= sBuilder.toString();
			}


		});
		mSizeTagAdapter.onlyAddAll(Arrays.asList(Dictionary.JIA_GE));



		// 动态加载九宫格
		gridview_nianji =  view.findViewById(R.id.gridview_nianji);
    	myGridShaiXuanAdapter_nianji = new MyGridShaiXuanAdapterThree(context);
		myGridShaiXuanAdapter_nianji.setSelectTextListener(nianji -> {
			mResult.nianji =nianji;
		});
		myGridShaiXuanAdapter_nianji.setRefresh( Arrays.asList(Dictionary.ZIYUAN_LEIXING));
		gridview_nianji.setAdapter(myGridShaiXuanAdapter_nianji);
	}
	/**
	 * Toggles the popup: when it is showing, it dismisses regardless of whichShow. Otherwise it
	 * anchors below drownView and picks a panel; if drownView is null, nothing is shown, but
	 * showList still runs.
	 */
	public void showOrDisPop(int whichShow){
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				if (drownView != null) {
					//设置Popupwindow显示位置（在哪个控件下方显示）
					popupWindow.showAsDropDown(drownView);
				}
				showList(whichShow);
			}
		}
	}
	/**
	 * Sets both grids and mResult to "全部" and reloads the nianji grid's data. The tag adapter is
	 * only notified here; tag child 0 is selected only through delRefreshAllFilter.
	 */
	public void resutlAllCondition() {
		myGridShaiXuanAdapter_jiage.clickPosition = "全部";
		mResult.jiage = "全部";
		myGridShaiXuanAdapter_nianji.clickPosition = "全部";
		mResult.nianji = "全部";
		myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.ZIYUAN_LEIXING));
		this.myGridShaiXuanAdapter_jiage.notifyDataSetChanged();
		this.myGridShaiXuanAdapter_nianji.notifyDataSetChanged();
		mSizeTagAdapter.notifyDataSetChanged();
	}

	private Filter_Popup_Two.MyAdapter mAdapter;
	/**
	 * 1 shows the sort list and 2 shows the filter panel; the hidden one is INVISIBLE, so it keeps
	 * its layout space. Any other value, such as the -1 from onItemClick, changes no visibility.
	 */
	public void showList(int whichShow){
        myAnimation = AnimationUtils.loadAnimation(context,R.anim.slide_in_from_top);
        if(whichShow==1){
			ll_shaixuan.setVisibility(View.INVISIBLE);
			lv_listview.setVisibility(View.VISIBLE);
            lv_listview.startAnimation(myAnimation);
		}else if(whichShow==2){
			ll_shaixuan.setVisibility(View.VISIBLE);
			lv_listview.setVisibility(View.INVISIBLE);
			ll_shaixuan.startAnimation(myAnimation);
		}
	}

	//重置筛选数据
	public void reSetData(String nianji,String price){
		// Stores the values first because delRefreshAllFilter reads them back from mResult. For
		// example, reSetData(x, "全部") also selects tag child 0.
		mResult.nianji=nianji;
		mResult.jiage=price;
		delRefreshAllFilter();

	}

	/**
	 * Renders the sort list and uses the outer paiXuPosition to decide which row is highlighted.
	 */
	public class MyAdapter extends CommonAdapter {

		public MyAdapter(Context context) {
			super(context);
		}

		public MyAdapter(Context mContext, List mDatas) {
			super(mContext, mDatas);
		}

	  public void refresh(List list) {
			// Keeps the caller's list reference rather than copying it, so later changes to that
			// list show on the next redraw.
			mDatas = list;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Filter_Popup_Two.MyAdapter.ViewHolder holder = null;
			// Reuses the ViewHolder stored in the tag of recycled rows to avoid repeated
			// findViewById.
			if(convertView == null) {

				convertView = View.inflate(mContext, R.layout.item_filter, null);
				holder = new Filter_Popup_Two.MyAdapter.ViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder = (Filter_Popup_Two.MyAdapter.ViewHolder) convertView.getTag();
			}
			holder.textView.setText((String)getItem(position));
			// Rebound on every getView call, so the captured position always matches the row
			// currently shown. With no listener, nothing is recorded, not even paiXuPosition. No
			// notify follows, so the green highlight moves on the next rebind.
			holder.rl_root_filter.setOnClickListener(v -> {
				SysooLin.i("Filter_Poput_two  ----->>");
				if (onImemClicledImpleListener != null) {
					mResult.paiXu = (String)getItem(position);
					onImemClicledImpleListener.onItemOclick((String)getItem(position),position);
					paiXuPosition=position;
				}
			});
			// Once a row is chosen, every row gets an explicit color, so a recycled view cannot
			// keep a stale green.
			if(paiXuPosition!=-1){
				if(paiXuPosition ==position){
					holder.textView.setTextColor(context.getResources().getColor(R.color.green_3AC66F));
				}else{
					holder.textView.setTextColor(context.getResources().getColor(R.color.gray_888888));
				}
			}
			return convertView;
		}

		class ViewHolder {
			private TextView textView;
			private RelativeLayout rl_root_filter;
			public ViewHolder(View view) {
				textView = view.findViewById(R.id.textView);
				rl_root_filter =  view.findViewById(R.id.rl_root_filter);
			}
		}
	}
	/**
	 * 单选项与多选筛选的监听
	 */
	public interface OnImemClicledOrMultFilterImpleListener {
		void onItemOclick(String res,int positiion);
		void compeleteMultFilter();
	}

	@Override
	public void onItemOclick(int position) {

	}


	@Override
	public void onClick(View v) {
		// Confirm only notifies the listener, which reads mResult; the popup stays open.
		if(v.getId()==R.id.tv_sure){
			onImemClicledImpleListener.compeleteMultFilter();
		}else if(v.getId()==R.id.tv_clear){
			resutlAllCondition();
			//清空
		}


	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SysooLin. i("Filter_Poput_two  ----->>");
		// Since the popup is normally showing when a row is tapped, this dismisses it.
		showOrDisPop(-1);

	}

	/**
	 * Copies mResult into the grids' clickPosition before notifying, so the redraw reflects the
	 * stored values. The flow-tag row is touched only when jiage is "全部", which selects child 0;
	 * any other value leaves its selection as it was.
	 */
	public void delRefreshAllFilter() {
		myGridShaiXuanAdapter_nianji.clickPosition = mResult.nianji;
		myGridShaiXuanAdapter_jiage.clickPosition = mResult.jiage;
		myGridShaiXuanAdapter_nianji.notifyDataSetChanged();
		myGridShaiXuanAdapter_jiage.notifyDataSetChanged();
		if (mResult !=null && !TextUtil.isEmpty(mResult.jiage) && mResult.jiage.equals("全部")){
			size_flow_layout_jiage.setChildSelect(0);
			size_flow_layout_jiage.invalidate();
		}
	}
}
