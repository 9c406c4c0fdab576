/*
 * Fills a grid of question-number buttons for one paper block. refresh stores the list of
 * questions. getView shows each question's display order as a 1-based number and points the row's
 * single click listener at the current position. Clicks go to the IOnButtonClickListener through
 * its one-argument onButtonClicked. refresh must be called before the grid asks for data, because
 * getCount reads the list directly.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.interface_.IOnButtonClickListener;
import com.talretix.preparationtools.mvp.model.bean.PaerPrevBean;

import java.util.List;

/**
 * 题号适配器
 */
public class KaoQingFenXiAdapter extends BaseAdapter {

	Context mContext;
	IOnButtonClickListener onButtonClickListener;

	public KaoQingFenXiAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Null until refresh is called; held by reference, not copied.
	 */
	List<PaerPrevBean.ListBeanA> mDatas;

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public PaerPrevBean.ListBeanA getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int positionOnGridView, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tihao, null);
			holder.btn_tihao = (TextView) convertView.findViewById(R.id.btn_tihao);


            // One listener is made per inflated view and kept in its holder; its position field is
            // overwritten on each bind, so a recycled button reports the row it now shows.
            holder.onButtonClickListener = new OnButtonClickListener();

			holder.btn_tihao.setOnClickListener(holder.onButtonClickListener);



			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//为一些元素赋值
		PaerPrevBean.ListBeanA listBeanA = getItem(positionOnGridView);
		// The color is reset on every bind so a reused view never keeps a color set elsewhere.
		holder.btn_tihao.setTextColor(mContext.getResources().getColor(R.color.black_333333));
		// Display order is 0-based, so order 0 shows "1" and order 4 shows "5".
		holder.btn_tihao.setText( (listBeanA.getDisplayOrder()+1) + "");
		//为监听器参数赋值
		holder.onButtonClickListener.positionOnGridView = positionOnGridView;
		return convertView;
	}

	/**
	 * Forwards the click with the grid position last stored by getView; it does nothing while no
	 * outer listener is set.
	 */
	class OnButtonClickListener implements View.OnClickListener {
		int positionOnGridView;

		@Override
		public void onClick(View view) {
			if (onButtonClickListener != null) {
				onButtonClickListener.onButtonClicked(positionOnGridView);
			}
		}

	}

	private static class ViewHolder {
		TextView btn_tihao;
		OnButtonClickListener onButtonClickListener;
	}

	public void setOnButtonClickListener(IOnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}

	/**
	 * Does not call notifyDataSetChanged; KaoQingShiTiAdapter sets the adapter on its grid again
	 * after each refresh, which makes the grid re-read the data.
	 */
	public void refresh(List<PaerPrevBean.ListBeanA> mDatas) {
		this.mDatas = mDatas;
	}

}
