/*
 * Builds a full-screen drop-down filter panel with a xueke grid and a nianji grid. Their option
 * lists are supplied by the caller through setXueKeList and setNianJiList rather than read from
 * Dictionary. A grid click highlights the entry and stores its text in xueke or nianji. The ok
 * view passes these, with shijuanType and selectShiJuanTypeString, to a SelectInfoLisenner and
 * then closes the window through showOrDisPop.
 */
package com.talretix.preparationtools.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyResourceFilterAdapter;
import com.talretix.preparationtools.entity.BaseDataResult;
import com.talretix.preparationtools.mvp.model.bean.GradeListBean;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.ScrollViewWithGridView;

import java.util.ArrayList;
import java.util.List;

public class Filter_XueKe_Pop {

	MyResourceFilterAdapter shijuanTypeAdapter;
	MyResourceFilterAdapter middleShaiXuanAdapter;
	MyResourceFilterAdapter rightShaiXuanAdapter;


	List<String> xueKeList = new ArrayList<String>();
	List<String> newNianJiList = new ArrayList<String>();
	List<String> shijuanTypeList = new ArrayList<String>();

	public Context mContext;
	private TextView tvNianji;
	private TextView tv_xueudan;

	private TextView ok;
	private SelectInfoLisenner mSelectInfoLisenner;

	public SupportPopupWindow popupWindow;
	private View view;
	private String xueke;
	private String nianji;

	private Animation myAnimation;
	private ScrollViewWithGridView gridview_nianji;
	private ScrollViewWithGridView gridview_xueke;
	private ScrollViewWithGridView gridview_shijuantype;
	private List<BaseDataResult.ZiYuanLeiXingInfo.BookTypeListEntity> bookTypeList1;

	private View drownView;
	private TextView tv_shijuanType;
	private String shijuanType;
	/**
	 * Read only by initData: any value other than 1 fills shijuanTypeList.
	 */
	private int correctModel1;
	private String selectShiJuanTypeString;

	/**
	 * The constructor builds everything, but the lists stay empty until setXueKeList and
	 * setNianJiList are called.
	 */
	public Filter_XueKe_Pop(Context mContext, View drownView, int correctModel1) {
		this.mContext = mContext;
		this.drownView = drownView;
		this.correctModel1 = correctModel1;
		init();
	}

	private void initPopupWown() {
		view = LayoutInflater.from(mContext).inflate(R.layout.pop_xueke_filter, null, false);
		popupWindow = new SupportPopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		// Same window setup as Filter_Resource_Pop: outside touches and the back key dismiss the
		// window, and the window animation is off.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(0);
		findViews(view);
	}

	private void findViews(View view) {
		gridview_xueke = (ScrollViewWithGridView) view.findViewById(R.id.gridview_xueke);
		tvNianji = (TextView) view.findViewById(R.id.tv_nianji_title);
		tv_xueudan = (TextView) view.findViewById(R.id.tv_xueduan);
		gridview_nianji = (ScrollViewWithGridView) view.findViewById(R.id.gridview_nianji);
		tv_shijuanType = (TextView) view.findViewById(R.id.tv_shijuanType);
		gridview_shijuantype = (ScrollViewWithGridView) view.findViewById(R.id.gridview_shijuantype);
		// The shijuan type title and grid start hidden, and nothing in this class shows them
		// again.
		tv_shijuanType.setVisibility(View.GONE);
		gridview_shijuantype.setVisibility(View.GONE);
		ok = (TextView) view.findViewById(R.id.ok);
		// Passes the stored picks, then calls showOrDisPop, which dismisses the window because it
		// is showing.
		ok.setOnClickListener(v1 -> {
			if (mSelectInfoLisenner != null) {
				mSelectInfoLisenner.setSelectInfoLisenner(xueke, nianji, shijuanType, selectShiJuanTypeString);
			}
			showOrDisPop();
		});

	}

	private void init() {
		initPopupWown();
		initData();
		initAdapter();
		initCrol();
	}

	private void initData() {
		// When correctModel1 is not 1, shijuanTypeList gets "全部" followed by each
		// Dictionary.bookTypeList1 name; when it is 1 the list stays empty.
		if (correctModel1 != 1) {
			bookTypeList1 = Dictionary.bookTypeList1;
			shijuanTypeList.add("全部");
			if (bookTypeList1 != null && bookTypeList1.size() > 0) {

				for (BaseDataResult.ZiYuanLeiXingInfo.BookTypeListEntity bookTypeListEntity : bookTypeList1) {
					shijuanTypeList.add(bookTypeListEntity.getName());
				}

			}

		}

	}

	/**
	 * Only the xueke and nianji grids get adapters, built on the lists that the set methods refill
	 * in place.
	 */
	private void initAdapter() {

		middleShaiXuanAdapter = new MyResourceFilterAdapter(mContext, xueKeList);
		gridview_xueke.setAdapter(middleShaiXuanAdapter);

		rightShaiXuanAdapter = new MyResourceFilterAdapter(mContext, newNianJiList);
		gridview_nianji.setAdapter(rightShaiXuanAdapter);

	}

	private void initCrol() {

		// The stored value is the entry text itself, with no special case for position 0, unlike
		// the null used by Filter_Resource_Pop.
		gridview_xueke.setOnItemClickListener((parent, view1, position, id) -> {
			middleShaiXuanAdapter.updateTvColor(position);
			xueke = xueKeList.get(position);
		});
		gridview_nianji.setOnItemClickListener((parent, view12, position, id) -> {
			rightShaiXuanAdapter.updateTvColor(position);
			nianji = newNianJiList.get(position);
		});

	}


	public void showOrDisPop() {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				if (drownView != null) {
					popupWindow.showAsDropDown(drownView);
					popupWindow.update();
					if (myAnimation == null) {
						myAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top);
					}
				}
			}
		}

	}

	public void setmSelectInfoLisenner(SelectInfoLisenner mSelectInfoLisenner) {
		this.mSelectInfoLisenner = mSelectInfoLisenner;
	}

	/**
	 * Replaces the xueke options with the entries of textXueKeList and highlights defaultXueKe.
	 * With duplicates, the last matching index wins because the loop does not stop. If
	 * defaultXueKe is empty or absent, position 0 is highlighted and xueke keeps its old value. A
	 * null or empty input leaves xueKeList empty and the highlight unchanged.
	 */
	public void setXueKeList(List<String> textXueKeList, String defaultXueKe) {
		xueKeList.clear();
		if (textXueKeList != null && textXueKeList.size() > 0) {
			int xueKeSelectPosition = 0;
			if (TextUtil.isEmpty(defaultXueKe)) {
				if (textXueKeList != null && textXueKeList.size() > 0) {
					for (int i = 0; i < textXueKeList.size(); i++) {
						xueKeList.add(textXueKeList.get(i));
					}
				}

			} else {
				for (int i = 0; i < textXueKeList.size(); i++) {
					if (textXueKeList.get(i) != null && textXueKeList.get(i).equals(defaultXueKe)) {
						xueke = defaultXueKe;
						xueKeSelectPosition = i;
					}
					xueKeList.add(textXueKeList.get(i));
				}
			}

			middleShaiXuanAdapter.updateTvColor(xueKeSelectPosition);

		}
	}

	/**
	 * Fills the nianji options with each GradeListBean's text value and highlights defauleNianJi.
	 * isLocate stops matching after the first hit, so with duplicates the first index wins; e.g.
	 * texts [A, B, B] with default B give position 1. No match, or a null default, highlights
	 * position 0 and leaves nianji unchanged.
	 */
	public void setNianJiList(List<GradeListBean> list, String defauleNianJi) {

		newNianJiList.clear();
		if (list != null && list.size() > 0) {
			newNianJiList.clear();
			int position = 0;
			boolean isLocate = false;
			for (int i = 0; i < list.size(); i++) {

				if (!isLocate) {
					if (defauleNianJi != null) {
						if (list.get(i).getTextValue() != null && list.get(i).getTextValue().equals(defauleNianJi)) {
							nianji = defauleNianJi;
							position = i;
							isLocate = true;
						}
					}
				}

				newNianJiList.add(list.get(i).getTextValue());
			}
			rightShaiXuanAdapter.updateTvColor(position);
		}

	}

	/**
	 * Called from the ok view with the current stored picks.
	 */
	public interface SelectInfoLisenner {
		void setSelectInfoLisenner(String xueKe, String nianJi, String shiJuanType, String selectShijuanTypeString);
	}

	public void clearFilter() {
	}

}
