/*
 * Builds a full-height filter dialog anchored to the right edge, with five grids of string
 * options; each tap writes the chosen text into one shared ShaiXuanResult. The Builder collects
 * the option lists, then create() inflates the layout, wires one adapter per grid, and hooks the
 * ok, clear and back controls to the caller's listeners. The five adapters are static fields, so
 * create() must run before setDefalValue or noTiFyAllAdapter, and a later create() replaces them
 * for every dialog instance. Choosing a 学段 swaps the 年级 and 学科 option lists and may reset those
 * selections. The caller receives the result through OnPositiveClickListener, from both ok and
 * clear.
 */
package com.talretix.preparationtools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyGridShaiXuanAdapterThree;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.ScrollViewWithGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelDetailShaiXuanDialog extends Dialog {

	/**
	 * Static, so these hold the adapters of the most recently created dialog. Until create() has
	 * run they are null and any call that touches them throws NullPointerException.
	 */
	private static MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_jiage;
	private static MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_leixing;
	private static MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_nianji;
	private static MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_xueke;
	private static MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_xueduan;
	/**
	 * Set by Builder.create() to the Builder's own ShaiXuanResult, so the dialog and the Builder's
	 * listeners read and write the same object.
	 */
	private ShaiXuanResult mResult;

	public ChannelDetailShaiXuanDialog(Context context) {
		super(context);
	}

	public ChannelDetailShaiXuanDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Presets the selections for an already created dialog. Each lookup that returns null falls
	 * back to "全部", except leixing, which takes the lookup result as it is. The same strings
	 * become each adapter's clickPosition, so the adapter compares against option text rather than
	 * an index.
	 */
	public void setDefalValue(Integer ziyuanLeiXing, String f_price, Integer xueke, Integer xueduan, Integer nianji) {

		if (mResult == null) {
			mResult = new ShaiXuanResult();
		}

		mResult.leixing = Dictionary.getZiyuanLeixingName(ziyuanLeiXing);
		mResult.jiage = (TextUtil.isEmpty(f_price) ? "全部" : f_price);
		mResult.xueke = (Dictionary.getXueKeName(xueke) == null ? "全部" : Dictionary.getXueKeName(xueke));
		mResult.xueduan = (Dictionary.getXueDuanName(xueduan) == null ? "全部" : Dictionary.getXueDuanName(xueduan));
		mResult.nianji = (Dictionary.getNianjiName(nianji) == null ? "全部" : Dictionary.getNianjiName(nianji));

		myGridShaiXuanAdapter_leixing.clickPosition = mResult.leixing;
		myGridShaiXuanAdapter_jiage.clickPosition = mResult.jiage;
		myGridShaiXuanAdapter_xueke.clickPosition = mResult.xueke;
		myGridShaiXuanAdapter_nianji.clickPosition = mResult.nianji;
		myGridShaiXuanAdapter_xueduan.clickPosition = mResult.xueduan;
		noTiFyAllAdapter();
	}

	/**
	 * Redraws all five grids so that any clickPosition or data changes show on screen.
	 */
	private static void noTiFyAllAdapter() {
		myGridShaiXuanAdapter_xueke.notifyDataSetChanged();
		myGridShaiXuanAdapter_nianji.notifyDataSetChanged();
		myGridShaiXuanAdapter_xueduan.notifyDataSetChanged();

		myGridShaiXuanAdapter_leixing.notifyDataSetChanged();
		myGridShaiXuanAdapter_jiage.notifyDataSetChanged();
	}

	/**
	 * Holds one selected string per grid, and every field starts as "全部".
	 */
	public static final class ShaiXuanResult {
		public String xueke = "全部";
		public String jiage = "全部";
		public String leixing = "全部";
		public String xueduan = "全部";
		public String nianji = "全部";
	}

	public static class Builder {
		/**
		 * Lazily created in create() and kept after it, so calling create() twice reuses the same
		 * result object with its earlier selections.
		 */
		private ShaiXuanResult mResult;
		private Context mContext;

		private List<String> mXueKeDatas;
		private List<String> mJiaGeDatas;
		private List<String> mLeiXingDatas;
		private List<String> mXueDuanDatas;
		private List<String> mNianJigDatas;

		private ChannelDetailShaiXuanDialog mDialog;

		private OnPositiveClickListener mOnPositiveClickListener;
		private OnBackClickListener mOnBackListener;

		public Builder setOnPositiveClickListener(OnPositiveClickListener lis) {
			this.mOnPositiveClickListener = lis;
			return this;
		}

		public Builder setOnBackClickListener(OnBackClickListener lis) {
			this.mOnBackListener = lis;
			return this;
		}

		public Builder(Context context) {
			this.mContext = context;
			mXueKeDatas = new ArrayList<String>();
			mJiaGeDatas = new ArrayList<String>();
			mLeiXingDatas = new ArrayList<String>();
			mXueDuanDatas = new ArrayList<String>();
			mNianJigDatas = new ArrayList<String>();
		}

		/**
		 * Appends rather than replaces, so calling a setter twice concatenates both lists.
		 */
		public Builder setXueKeData(List<String> data) {
			mXueKeDatas.addAll(data);
			return this;
		}

		public Builder setJiaGeData(List<String> data) {
			mJiaGeDatas.addAll(data);
			return this;
		}

		public Builder setLeiXingData(List<String> data) {
			mLeiXingDatas.addAll(data);
			return this;
		}

		public Builder setXueDuanData(List<String> data) {
			mXueDuanDatas.addAll(data);
			return this;
		}

		public Builder setNianJiData(List<String> data) {
			mNianJigDatas.addAll(data);
			return this;
		}

		/**
		 * Returns only the 学科 list, the live list rather than a copy.
		 */
		public List<String> getData() {
			return mXueKeDatas;
		}

		/**
		 * Null until create() has returned.
		 */
		public ChannelDetailShaiXuanDialog getDialog() {
			return this.mDialog;
		}

		/**
		 * The 学科 and 价格 lists must be non-empty, because their first entries become the starting
		 * result at the end of this method; an empty list throws IndexOutOfBoundsException there.
		 */
		public ChannelDetailShaiXuanDialog create() {

			if (mResult == null) {
				mResult = new ShaiXuanResult();
			}

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final ChannelDetailShaiXuanDialog dialog = new ChannelDetailShaiXuanDialog(mContext, R.style.Dialog);
			dialog.mResult = mResult;

			View layout = inflater.inflate(R.layout.dialog_channel_shaixuan, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// 动画
			dialog.getWindow().setWindowAnimations(R.style.Anim_Dialog_Slide_Right);
			Display display = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
			// The factor of 1 gives the full screen width, and RIGHT gravity places the dialog
			// against the right edge, where the slide animation starts.
			layoutParams.width = display.getWidth() * 1; // 宽度为屏幕的1
			layoutParams.height = display.getHeight(); // 高度为屏幕高度
			layoutParams.gravity = Gravity.RIGHT;
			dialog.getWindow().setAttributes(layoutParams);

			/* { 类型 */
			ScrollViewWithGridView scrollViewWithGridView_leixing = ((ScrollViewWithGridView) layout
					.findViewById(R.id.gridview_leixing));

			// Each grid follows the same pattern: a new adapter, a listener that copies the tapped
			// text into one field of mResult, then the Builder's list as the options.
			myGridShaiXuanAdapter_leixing = new MyGridShaiXuanAdapterThree(mContext);
			myGridShaiXuanAdapter_leixing.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {
				@Override
				public void selectText(String leixing) {
					mResult.leixing = leixing;
				}
			});
			myGridShaiXuanAdapter_leixing.setRefresh(mLeiXingDatas);

			scrollViewWithGridView_leixing.setAdapter(myGridShaiXuanAdapter_leixing);
			/* 类型 } */

			/* { 价格 */
			ScrollViewWithGridView scrollViewWithGridView_jiage = ((ScrollViewWithGridView) layout
					.findViewById(R.id.gridview_jiage));

			myGridShaiXuanAdapter_jiage = new MyGridShaiXuanAdapterThree(mContext);
			myGridShaiXuanAdapter_jiage.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {
				@Override
				public void selectText(String jiage) {
					mResult.jiage = jiage;
				}
			});
			myGridShaiXuanAdapter_jiage.setRefresh(mJiaGeDatas);

			scrollViewWithGridView_jiage.setAdapter(myGridShaiXuanAdapter_jiage);
			/* 价格 } */

			/* { 学科 */
			ScrollViewWithGridView scrollViewWithGridView_xueke = ((ScrollViewWithGridView) layout
					.findViewById(R.id.gridview_xueke));

			myGridShaiXuanAdapter_xueke = new MyGridShaiXuanAdapterThree(mContext);
			myGridShaiXuanAdapter_xueke.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {
				@Override
				public void selectText(String xueke) {
					mResult.xueke = xueke;
				}
			});
			myGridShaiXuanAdapter_xueke.setRefresh(mXueKeDatas);// 用传进来的数据

			scrollViewWithGridView_xueke.setAdapter(myGridShaiXuanAdapter_xueke);
			/* 学科 } */

			/* { 年级 */
			ScrollViewWithGridView scrollViewWithGridView_nianji = ((ScrollViewWithGridView) layout
					.findViewById(R.id.gridview_nianji));

			myGridShaiXuanAdapter_nianji = new MyGridShaiXuanAdapterThree(mContext);
			myGridShaiXuanAdapter_nianji.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {
				@Override
				public void selectText(String nianji) {
					mResult.nianji = nianji;
				}
			});
			myGridShaiXuanAdapter_nianji.setRefresh(mNianJigDatas);// 用传进来的数据

			scrollViewWithGridView_nianji.setAdapter(myGridShaiXuanAdapter_nianji);
			/* 年级} */

			/* 学段 { */

			final int[] lastClick = { -1 };
			// These are one-element arrays so the anonymous listener below can change them, since
			// captured locals must be final. The values -1 and -2 differ, so the first named 学段
			// tap always counts as a change.
			final int[] currentClick = { -2 };

			ScrollViewWithGridView scrollViewWithGridView_xueduan = ((ScrollViewWithGridView) layout
					.findViewById(R.id.gridview_xueduan));

			myGridShaiXuanAdapter_xueduan = new MyGridShaiXuanAdapterThree(mContext);
			myGridShaiXuanAdapter_xueduan.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {
				@Override
				public void selectText(String xueduan) {

					// Example: a first tap on "小学" sets current to 0, which differs from -1, so 年级
					// and 学科 reset to "全部" and last becomes 0. Tapping "小学" again keeps both
					// selections. Tapping "初中" next sets current to 1 and resets only 年级.
					if (xueduan.equals("小学")) {

						currentClick[0] = 0;

						if (currentClick[0] != lastClick[0]) {
							mResult.nianji = "全部";
							myGridShaiXuanAdapter_nianji.clickPosition = "全部";
							myGridShaiXuanAdapter_xueke.clickPosition = "全部";
							mResult.xueke = "全部";
						}

						// 年级
						myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_XIAOXUE));
						// 学科
						myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE_XIAO_XUE));

						lastClick[0] = currentClick[0];

					} else if (xueduan.equals("初中")) {

						currentClick[0] = 1;

						// The 初中 and 高中 branches keep the current 学科 selection, because both
						// switch to the same Dictionary.XUE_KE list.
						if (currentClick[0] != lastClick[0]) {
							myGridShaiXuanAdapter_nianji.clickPosition = "全部";
							mResult.nianji = "全部";
						}

						// 年级
						myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_CHUZHONG));
						// 学科
						myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));

						lastClick[0] = currentClick[0];
					} else if (xueduan.equals("高中")) {

						currentClick[0] = 2;
						
						if (currentClick[0] != lastClick[0]) {
							myGridShaiXuanAdapter_nianji.clickPosition = "全部";
							mResult.nianji = "全部";
						}

						// 年级
						myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_GAOZHONG));
						// 学科
						myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));

						lastClick[0] = currentClick[0];

					} else {
						// 年级
						myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI));
						// 学科
						myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
						// Any other value, such as "全部", loads the full lists and sets last to 3
						// without resetting anything. The next tap on any named 学段 then resets 年级.
						lastClick[0] = 3;
					}

					// Stored after the branches, so the 年级 and 学科 changes above are applied before
					// the new 学段 is recorded.
					mResult.xueduan = xueduan;
				}
			});

			myGridShaiXuanAdapter_xueduan.setRefresh(mXueDuanDatas);// 用传进来的数据

			scrollViewWithGridView_xueduan.setAdapter(myGridShaiXuanAdapter_xueduan);
			/* 学段 } */

			((Button) layout.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses first, so the dialog closes even when no positive listener is set.
					dialog.dismiss();

					if (null != mOnPositiveClickListener) {
						mOnPositiveClickListener.onPositiveClick(v, mResult);
						dialog.dismiss();
					}
				}
			});

			((TextView) layout.findViewById(R.id.tv_clear)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Resets the highlighted selections and the result fields to "全部". It then
					// restores the Builder's original 学科 and 年级 lists, undoing any swap a 学段 tap
					// made.
					myGridShaiXuanAdapter_leixing.clickPosition = "全部";
					myGridShaiXuanAdapter_jiage.clickPosition = "全部";
					myGridShaiXuanAdapter_xueke.clickPosition = "全部";
					myGridShaiXuanAdapter_nianji.clickPosition = "全部";
					myGridShaiXuanAdapter_xueduan.clickPosition = "全部";

					noTiFyAllAdapter();

					mResult.xueke = "全部";
					mResult.jiage = "全部";
					mResult.leixing = "全部";
					mResult.xueduan = "全部";
					mResult.nianji = "全部";

					// 学科
					myGridShaiXuanAdapter_xueke.setRefresh(mXueKeDatas);
					// 年级
					myGridShaiXuanAdapter_nianji.setRefresh(mNianJigDatas);

					// Clear also reports through the positive listener, so the caller can apply
					// the empty filter at once; unlike ok, it leaves the dialog open.
					if (null != mOnPositiveClickListener) {
						mOnPositiveClickListener.onPositiveClick(v, mResult);
					}
				}
			});

			// Runs after all five adapters exist; calling it earlier in create() would hit a null
			// adapter.
			noTiFyAllAdapter();

			((TextView) layout.findViewById(R.id.tv_back)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses mDialog rather than the local dialog; it is assigned at the end of
					// create(), before any click can happen.
					mDialog.dismiss();
					if (null != mOnBackListener) {
						mOnBackListener.onBackClick(v);
					}
				}
			});

			// Overrides the "全部" defaults with the first option of each list, but only for 学科 and
			// 价格; the other three fields keep their values.
			mResult.xueke = mXueKeDatas.get(0);
			mResult.jiage = mJiaGeDatas.get(0);

			mDialog = dialog;
			return mDialog;
		}
	}

	/**
	 * Called from ok with the shared result object itself, so later taps keep changing the object
	 * the caller was given.
	 */
	public interface OnPositiveClickListener {
		void onPositiveClick(View v, ShaiXuanResult result);
	}

	/**
	 * Called after the dialog has been dismissed by the back control.
	 */
	public interface OnBackClickListener {
		void onBackClick(View v);
	}
}
