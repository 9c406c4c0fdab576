/*
 * Builds a full-screen drop-down filter panel with four grids (xueDuan, xueKe, nianji and shijuan
 * type), tracks the entry picked in each, and hands all picks to a SelectInfoLisenner when the ok
 * view is tapped. The constructor inflates the layout, fills the option lists from Dictionary,
 * binds one MyResourceFilterAdapter per list and wires the item clicks, in that order. Picking a
 * xueDuan rebuilds the xueKe and nianji lists and clears their picks; picking a xueKe can rebuild
 * the nianji list. A select* field is null when nothing specific is chosen in its grid.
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
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.ScrollViewWithGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Filter_Resource_Pop {

	/**
	 * Adapters pair with lists as follows: left with xueDuanList, middle with xueKeList, right
	 * with newNianJiList, and shijuanTypeAdapter with shijuanTypeList. Grid click positions are
	 * looked up in these same lists.
	 */
	MyResourceFilterAdapter shijuanTypeAdapter;
	MyResourceFilterAdapter leftShaiXuanAdapter;
	MyResourceFilterAdapter middleShaiXuanAdapter;
	MyResourceFilterAdapter rightShaiXuanAdapter;

	/**
	 * Display name of the chosen shijuan type, reported alongside selectShiJuanType (its value).
	 * It is set to "全部" when position 0 is picked, but to null by the reset methods.
	 */
	private String selectShiJuanTypeString;
	private TextView tv_shijuanType;

	/**
	 * Option lists shown by the grids. updateByXueDuan and updateByXueKe clear and refill
	 * xueKeList and newNianJiList in place rather than replacing them.
	 */
	List<String> xueDuanList = new ArrayList<String>();
	List<String> xueKeList = new ArrayList<String>();
	List<String> newNianJiList = new ArrayList<String>();
	List<String> shijuanTypeList = new ArrayList<String>();

	public Context mContext;
	private TextView tvNianji;
	private TextView tv_xueudan;

	private TextView tv_ok;
	private SelectInfoLisenner mSelectInfoLisenner;

	public SupportPopupWindow popupWindow;
	private View view;
	/**
	 * Current picks, sent to the listener by the ok view; null means no specific entry is chosen.
	 */
	private String selectXueDuan;
	private String selectXueKe;
	private String selectNianJi;
	private String selectShiJuanType;

	private Animation myAnimation;
	private ScrollViewWithGridView gridview_nianji;
	private ScrollViewWithGridView gridview_xueduan;
	private ScrollViewWithGridView gridview_xueke;
	private ScrollViewWithGridView gridview_shijuantype;
	private List<BaseDataResult.ZiYuanLeiXingInfo.BookTypeListEntity> bookTypeList1;
	private View drownView;

	/**
	 * drownView is the anchor the panel drops below; if it is null, showOrDisPop never shows the
	 * window.
	 */
	public Filter_Resource_Pop(Context mContext, View drownView) {
		this.mContext = mContext;
		this.drownView = drownView;

		init();
	}

	private void initPopupWown() {
		view = LayoutInflater.from(mContext).inflate(R.layout.pop_resource_filter, null, false);
		popupWindow = new SupportPopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		// Focusable, combined with a background drawable and outside-touchable, lets a touch
		// outside the window or the back key dismiss it. Animation style 0 turns off the window
		// animation.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(0);
		findViews(view);
	}

	private void findViews(View view) {
		gridview_xueke = (ScrollViewWithGridView) view.findViewById(R.id.gridview_xueke);
		gridview_nianji = (ScrollViewWithGridView) view.findViewById(R.id.gridview_nianji);
		gridview_xueduan = (ScrollViewWithGridView) view.findViewById(R.id.gridview_xueduan);
		gridview_shijuantype = (ScrollViewWithGridView) view.findViewById(R.id.gridview_shijuantype);
		tv_shijuanType = (TextView) view.findViewById(R.id.tv_shijuanType);
		tvNianji = (TextView) view.findViewById(R.id.tv_nianji_title);
		tv_xueudan = (TextView) view.findViewById(R.id.tv_xueduan);
		tv_ok = (TextView) view.findViewById(R.id.ok);
		// Reports all five picks as they stand, then calls showOrDisPop, which dismisses the
		// window because it is showing.
		tv_ok.setOnClickListener(v1 -> {
			if (mSelectInfoLisenner != null) {

				mSelectInfoLisenner.setSelectInfoLisenner(selectXueDuan, selectXueKe, selectNianJi, selectShiJuanType, selectShiJuanTypeString);
			}
			showOrDisPop();
		});

	}

	/**
	 * initPopupWown must run first: through findViews it assigns the grid fields that initAdapter
	 * and initCrol use, and without them those calls throw NullPointerException.
	 */
	private void init() {
		initPopupWown();
		initData();
		initAdapter();
		initCrol();
	}

	/**
	 * shijuanTypeList gets a leading "全部" followed by each book type name from
	 * Dictionary.bookTypeList1, so list index i matches bookTypeList1 entry i-1. With a null or
	 * empty bookTypeList1 the list holds only "全部".
	 */
	private void initData() {
		xueDuanList.addAll(Arrays.asList(Dictionary.XUE_DUAN));
		xueKeList.addAll(Arrays.asList(Dictionary.XUE_KE));
		newNianJiList.addAll(Arrays.asList(Dictionary.FILTER_NIAN_JI));
		bookTypeList1 = Dictionary.bookTypeList1;
		shijuanTypeList.add("全部");
		if (bookTypeList1 != null && bookTypeList1.size() > 0) {
			for (BaseDataResult.ZiYuanLeiXingInfo.BookTypeListEntity bookTypeListEntity : bookTypeList1) {
				shijuanTypeList.add(bookTypeListEntity.getName());
			}
		}
	}

	private void initAdapter() {
		leftShaiXuanAdapter = new MyResourceFilterAdapter(mContext, xueDuanList);
		middleShaiXuanAdapter = new MyResourceFilterAdapter(mContext, xueKeList);
		rightShaiXuanAdapter = new MyResourceFilterAdapter(mContext, newNianJiList);
		gridview_nianji.setAdapter(rightShaiXuanAdapter);

		shijuanTypeAdapter = new MyResourceFilterAdapter(mContext, shijuanTypeList);
		gridview_shijuantype.setAdapter(shijuanTypeAdapter);

		gridview_xueduan.setAdapter(leftShaiXuanAdapter);
		gridview_xueke.setAdapter(middleShaiXuanAdapter);
	}

	private void initCrol() {

		gridview_xueke.setOnItemClickListener((parent, view1, position, id) -> updateByXueKe(position));
		gridview_nianji.setOnItemClickListener((parent, view12, position, id) -> souSuoByNianJi(position));
		gridview_xueduan.setOnItemClickListener((parent, view13, position, id) -> updateByXueDuan(position));
		gridview_shijuantype.setOnItemClickListener((parent, view13, position, id) -> updateShijuanType(position));

	}

	private void updateShijuanType(int position) {

		shijuanTypeAdapter.updateTvColor(position);
		// Position 0 is the "全部" entry added in initData. Other positions are matched back to a
		// book type by name, and the first match wins; if no name matches, the previous pick
		// stays.
		if (position == 0) {
			selectShiJuanType = null;
			selectShiJuanTypeString = "全部";
		} else {
			String shijuanTypeNameString = shijuanTypeList.get(position);
			if (bookTypeList1 != null && bookTypeList1.size() > 0) {
				for (BaseDataResult.ZiYuanLeiXingInfo.BookTypeListEntity bookTypeListEntity : bookTypeList1) {
					if (shijuanTypeNameString.equals(bookTypeListEntity.getName())) {
						selectShiJuanType = bookTypeListEntity.getValue();
						selectShiJuanTypeString = bookTypeListEntity.getName();
						break;
					}
				}
			}
		}
	}

	/**
	 * Toggles the window: it dismisses the window when showing, otherwise shows it below
	 * drownView. The slide-in animation is loaded once and cached in myAnimation.
	 */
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

	/**
	 * Picking "全部" restores the full xueKe and nianji lists from Dictionary and clears all three
	 * picks. Any other xueDuan rebuilds both lists for that entry. Both paths highlight position 0
	 * in the xueKe and nianji grids.
	 */
	private void updateByXueDuan(int position) {

		leftShaiXuanAdapter.updateTvColor(position);

		String xueDuanSting = xueDuanList.get(position);
		if (xueDuanSting.equals("全部")) {
			selectXueDuan = null;
			selectXueKe = null;
			selectNianJi = null;
			xueKeList.clear();
			newNianJiList.clear();
			xueKeList.addAll(Arrays.asList(Dictionary.XUE_KE));
			newNianJiList.addAll(Arrays.asList(Dictionary.FILTER_NIAN_JI));

			middleShaiXuanAdapter.updateTvColor(0);
			rightShaiXuanAdapter.updateTvColor(0);
			gridview_nianji.setVisibility(View.VISIBLE);
			tvNianji.setVisibility(View.VISIBLE);
		} else {

			xueKeList.clear();
			newNianJiList.clear();
			selectXueDuan = xueDuanList.get(position);
			// Each rebuilt list starts with "全部", so position 0 stays the no-choice entry. E.g. if
			// the Dictionary values for this xueDuan are {"2","5"}, xueKeList becomes ["全部",
			// getXueKeName(2), getXueKeName(5)]. A value that is not an integer makes parseInt
			// throw NumberFormatException.
			xueKeList.add("全部");
			newNianJiList.add("全部");

			if (Dictionary.getTempXueKeVelueByXueDuan(xueDuanList.get(position)) != null) {
				String[] xueKeVelue = Dictionary.getTempXueKeVelueByXueDuan(xueDuanList.get(position));

				for (String xueKeV : xueKeVelue) {
					xueKeList.add(Dictionary.getXueKeName(Integer.valueOf(Integer.parseInt(xueKeV))));//学科
				}

			}

			// For "高中" the nianji list keeps only "全部", and the nianji grid and its title are
			// hidden. For other xueDuan values the list gets each non-empty grade name and the
			// grid is shown.
			if (!xueDuanList.get(position).equals("高中")) {
				String[] xueKeVelue = Dictionary.getTempNianJiVelueByXueDuan(xueDuanList.get(position));
				if (xueKeVelue != null) {
					for (String xueDuan : xueKeVelue) {
						String nianjiName = Dictionary.getNianjiName(Integer.parseInt(xueDuan));
						if (!TextUtil.isEmpty(nianjiName)) {
							newNianJiList.add(nianjiName);
						}

					}
				}
				gridview_nianji.setVisibility(View.VISIBLE);
				tvNianji.setVisibility(View.VISIBLE);

			} else {

				gridview_nianji.setVisibility(View.GONE);
				tvNianji.setVisibility(View.GONE);
			}

			selectXueKe = null;
			selectNianJi = null;
			middleShaiXuanAdapter.updateTvColor(0);
			rightShaiXuanAdapter.updateTvColor(0);

		}
	}

	/**
	 * Ignores the click when the entry at position is null. "全部" rebuilds the nianji list from the
	 * chosen xueDuan, or from FILTER_NIAN_JI when none is chosen. A specific xueKe resets the
	 * nianji pick and, only when no xueDuan is chosen, rebuilds the nianji list from the grades
	 * for that xueKe.
	 */
	private void updateByXueKe(int position) {

		if (xueKeList.get(position) != null) {

			middleShaiXuanAdapter.updateTvColor(position);

			if (xueKeList.get(position).equals("全部")) {
				selectXueKe = null;
				newNianJiList.clear();
				newNianJiList.add("全部");
				if (selectXueDuan != null) {
					if (Dictionary.getTempNianJiVelueByXueDuan(selectXueDuan) != null) {
						String[] xueDuanNianJiVelue = Dictionary.getTempNianJiVelueByXueDuan(selectXueDuan);
						for (String nianji : xueDuanNianJiVelue) {
							String nianjiName = Dictionary.getNianjiName(Integer.parseInt(nianji));
							if (!TextUtil.isEmpty(nianjiName)) {
								newNianJiList.add(nianjiName);
							}
						}
					}
				} else {
					// Copies FILTER_NIAN_JI without its first element after the "全部" added above;
					// e.g. a length of 4 gives subList(1, 4), which adds three entries.
					if (Dictionary.FILTER_NIAN_JI.length > 1) {
						newNianJiList.addAll(Arrays.asList(Dictionary.FILTER_NIAN_JI).subList(1, Dictionary.FILTER_NIAN_JI.length));
					}

				}

			} else {
				selectXueKe = xueKeList.get(position);
				selectNianJi = null;
				rightShaiXuanAdapter.updateTvColor(0);
				if (selectXueDuan != null) {

				} else {

					newNianJiList.clear();
					String[] nianJiVelue = Dictionary.getTempNianJiVelueByXueKe(selectXueKe);
					if (nianJiVelue != null) {

						for (String xueKeV : nianJiVelue) {
							newNianJiList.add(Dictionary.getNianjiName(Integer.valueOf(Integer.parseInt(xueKeV))));
						}
					}
					selectNianJi = null;
					// Inserting at index 0 after filling keeps "全部" first. Unlike the other
					// rebuilds, names here are added without an emptiness check.
					newNianJiList.add(0, "全部");
					rightShaiXuanAdapter.updateTvColor(0);
				}

			}
			// Refreshes the nianji grid after any of the rebuilds above.
			rightShaiXuanAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Position 0 means no nianji choice; any other position stores the name at that index of
	 * newNianJiList.
	 */
	private void souSuoByNianJi(int position) {

		rightShaiXuanAdapter.updateTvColor(position);

		if (position == 0) {
			selectNianJi = null;
		} else {
			selectNianJi = newNianJiList.get(position);

		}

	}

	/**
	 * The listener may be null; the ok view then only toggles the window.
	 */
	public void setmSelectInfoLisenner(SelectInfoLisenner mSelectInfoLisenner) {
		this.mSelectInfoLisenner = mSelectInfoLisenner;
	}

	/**
	 * Called from the ok view; the last argument is the display name that goes with shiJuanType.
	 */
	public interface SelectInfoLisenner {
		void setSelectInfoLisenner(String xueDuan, String xueKe, String nianJi, String shiJuanType, String selectShiJuanTypeString);
	}

	public void setXueKeList() {

	}

	/**
	 * Each flag resets one filter: its grid highlight goes back to position 0 and its pick goes to
	 * null. The option lists are left as they are.
	 */
	public void resetForSingleFilter(boolean isResetSelectXueduan, boolean isResetSelectNianji, boolean isResetSelectXueke, boolean isResetSelectShijuanType) {

		if (isResetSelectXueduan) {
			leftShaiXuanAdapter.updateTvColor(0);
			selectXueDuan = null;
		}
		if (isResetSelectNianji) {
			rightShaiXuanAdapter.updateTvColor(0);
			selectNianJi = null;
		}
		if (isResetSelectXueke) {
			middleShaiXuanAdapter.updateTvColor(0);
			selectXueKe = null;
		}

		if (isResetSelectShijuanType) {
			shijuanTypeAdapter.updateTvColor(0);
			selectShiJuanType = null;
			selectShiJuanTypeString = null;
		}

	}

	/**
	 * Refills the three lists from Dictionary (nianji from NIAN_JI), clears every pick including
	 * both shijuan type fields, and highlights position 0 in all four grids.
	 */
	public void clearFilter() {
		xueDuanList.clear();
		xueKeList.clear();
		newNianJiList.clear();
		xueDuanList.addAll(Arrays.asList(Dictionary.XUE_DUAN));
		xueKeList.addAll(Arrays.asList(Dictionary.XUE_KE));
		newNianJiList.addAll(Arrays.asList(Dictionary.NIAN_JI));
		selectXueKe = null;
		selectXueDuan = null;
		selectNianJi = null;
		selectShiJuanType=null;
		selectShiJuanTypeString=null;
		leftShaiXuanAdapter.updateTvColor(0);
		middleShaiXuanAdapter.updateTvColor(0);
		rightShaiXuanAdapter.updateTvColor(0);
		shijuanTypeAdapter.updateTvColor(0);
	}

	/**
	 * Hiding the shijuan type grid also clears its pick, so the ok view then reports null for both
	 * shijuan type values.
	 */
	public void setShiJuanTypeModelIsHide(boolean isOnlineMarkingeModel) {
		if (isOnlineMarkingeModel) {
			gridview_shijuantype.setVisibility(View.GONE);
			tv_shijuanType.setVisibility(View.GONE);
			selectShiJuanType=null;
			selectShiJuanTypeString=null;
		} else {
			gridview_shijuantype.setVisibility(View.VISIBLE);
			tv_shijuanType.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 网上阅卷模块只有学科
	 *
	 */
	private void setOnlineMarkingeModle() {
		// Leaves only the xueke grid and the ok view visible among the views found in findViews.
		tv_xueudan.setVisibility(View.GONE);
		gridview_nianji.setVisibility(View.GONE);
		tvNianji.setVisibility(View.GONE);
		gridview_xueduan.setVisibility(View.GONE);
		gridview_shijuantype.setVisibility(View.GONE);
		tv_shijuanType.setVisibility(View.GONE);

	}

}
