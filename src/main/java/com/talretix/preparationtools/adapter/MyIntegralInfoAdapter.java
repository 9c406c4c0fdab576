/*
 * Binds a list of point-change records to rows. Each row shows a title, a time, a signed amount in
 * a gain or loss color, and a header with a month label and running total. The header is shown on
 * the first row and then only when a record's year or month differs from the record just above it.
 * The first row's label is worked out against the current clock. The adapter keeps the caller's
 * list by reference, and clerDataList and setDataList change that same list in place before asking
 * the view to redraw.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MyIntegralBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyIntegralInfoAdapter extends BaseAdapter {

	private Context mContext;

	private List<MyIntegralBean.DataBean.IntegralDetailsListBean> mList;
	private int position;



	public MyIntegralInfoAdapter(Context mContext, List<MyIntegralBean.DataBean.IntegralDetailsListBean> list) {
		this.mContext = mContext;
		this.mList = list;
	}

	@Override
	public int getCount() {

		// A null list yields zero rows, so getView is not asked for any row in that case.
		return mList == null ? 0 : mList.size();

	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		this.position = position;
		MyIntegralInfoViewHolder holder = null;
		// A view is inflated only when there is none to recycle; a recycled view brings back the
		// holder that was stored in its tag below.
		if (convertView == null) {
			convertView = View.inflate(mContext,R.layout.my_integral_item, null);
			holder = new MyIntegralInfoViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyIntegralInfoViewHolder) convertView.getTag();
		}
		bindDataToView(holder, position);
		return convertView;
	}

	private void bindDataToView(MyIntegralInfoViewHolder holder, int position) {
		// createTime is split on the space and then on "-", so it must start with a year-month-day
		// part; a value without a "-" throws when the month part is read.
		MyIntegralBean.DataBean.IntegralDetailsListBean bean = mList.get(position);

		String createTime = bean.getCreateTime();

		String[] split = createTime.split(" ");
		String[] split1 = split[0].split("-");
		String item_year = split1[0];
		String item_month = split1[1];

		// The first row always gets a header. Its label is 本月 when the record's year and month
		// match the clock, the month plus 月 when only the year matches, and year + 年 + month + 月
		// otherwise.
		if (position == 0 ){
			String stringDate = getStringDate(mContext);

			String[] split2 = stringDate.split(" ");
			String[] split3 = split2[0].split("-");
			String time_year = split3[0];
			String time_month = split3[1];


			if ( time_year.equals(item_year) ) {
				if ( time_month.equals(item_month) ){
					holder.tv_yue.setText("本月");
				}else{
					// Leading zeros are stripped for display, so "07" becomes "7".
					String yidate = item_month.replaceAll("^(0+)", "");
					holder.tv_yue.setText( yidate + "月");
				}
			}else {
				String yidate = item_month.replaceAll("^(0+)", "");
				holder.tv_yue.setText( item_year + "年" + yidate + "月");
			}

			holder.rl_integral_zongfen.setVisibility(View.VISIBLE);
			// The divider is hidden above the first header because no row comes before it.
			holder.line.setVisibility(View.GONE);
		}else {
			// Later rows compare against the previous record, so a month group gets one header
			// only if its records are adjacent in the list.
			List<MyIntegralBean.DataBean.IntegralDetailsListBean> mList = this.mList;
			MyIntegralBean.DataBean.IntegralDetailsListBean bean_shang = mList.get(position - 1);

			String createTime_shang = bean_shang.getCreateTime();

			String[] split2 = createTime_shang.split(" ");
			String[] split3 = split2[0].split("-");
			String time_year = split3[0];
			String time_month = split3[1];


			if ( item_year.equals(time_year) ){
				if ( item_month.equals(time_month) ){
					// Every branch sets both the header and the divider visibility, because a
					// recycled row may still show the previous row's state.
					holder.rl_integral_zongfen.setVisibility(View.GONE);
					holder.line.setVisibility(View.GONE);
				}else {
					String yidate = item_month.replaceAll("^(0+)", "");
					holder.tv_yue.setText( yidate + "月");

					holder.rl_integral_zongfen.setVisibility(View.VISIBLE);
					holder.line.setVisibility(View.VISIBLE);
				}
			}else {
				String yidate = item_month.replaceAll("^(0+)", "");
				holder.tv_yue.setText( item_year + "年" + yidate + "月");

				holder.rl_integral_zongfen.setVisibility(View.VISIBLE);
				holder.line.setVisibility(View.VISIBLE);
			}

		}



		// The running total sits inside the header block, so it is visible only on rows where the
		// header is shown.
		String integral_time = bean.getTotalIntegral();
		holder.tv_zongfen.setText(integral_time);

		// Dropping the first five characters removes the "yyyy-" prefix, which leaves "MM-dd
		// HH:mm:ss".
		String date_item = createTime.substring(5);
		holder.tv_time.setText(date_item);

		String integral = bean.getIntegral();
		holder.tv_title.setText(bean.getIntegralTypeName());
		// Any "-" in the amount marks a deduction: it gets the deduction color and no "+" prefix,
		// and the sign stays from the string itself. For example, "-3.00" shows as "-3".
		if (integral.contains("-")) {
			holder.tv_fen.setTextColor(mContext.getResources().getColor(R.color.jifen_jianshao));
			jiequJfen(holder.tv_fen, integral, false);

		} else {
			holder.tv_fen.setTextColor(mContext.getResources().getColor(R.color.jifen_huoqu));
			jiequJfen(holder.tv_fen, integral, true);
		}
	}

	/**
	 * This empties the same list object that was passed to the constructor.
	 */
	public void clerDataList(){
		mList.clear();
		notifyDataSetChanged();
	}

	/**
	 * The new items are appended, not swapped in; call clerDataList first to replace the contents.
	 */
	public void setDataList(List<MyIntegralBean.DataBean.IntegralDetailsListBean> list){
		mList.addAll(list);
		notifyDataSetChanged();
	}

	private String getStringDate(Context context) {
		Date currentTime = new Date();//获取当前时间
		// This uses the same layout as createTime, so the splits above find the year and month at
		// the same indices.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		String dateString = formatter.format(currentTime);//将日期时间格式化
		return dateString;
	}

	/**
	 * fen must contain a decimal point. If every digit after the point is "0", the integer part
	 * alone is shown, so "12.0" shows as "+12" while "12.05" shows as "+12.05".
	 * Otherwise the full string is shown.
	 */
	private void jiequJfen(TextView jifen, String fen, boolean ishuoqu){
		String substring1 = fen.substring(fen.indexOf(".") + 1);
		if (substring1.matches("0+")){
			if (ishuoqu){
				jifen.setText("+"+fen.substring(0, fen.indexOf(".")));
			}else {
				jifen.setText(fen.substring(0, fen.indexOf(".")));
			}
		}else {
			if (ishuoqu){
				jifen.setText("+"+fen);
			}else {
				jifen.setText( fen );
			}

		}
	}

	/**
	 * It looks up the child views once per inflated row and is reused through the view tag.
	 */
	public class MyIntegralInfoViewHolder {
		TextView tv_yue;
		TextView tv_zongfen;

		TextView tv_title;
		TextView tv_time;
		TextView tv_fen;

		RelativeLayout rl_integral_zongfen;
		RelativeLayout rl_integral_mingxi;
		View line;

		public MyIntegralInfoViewHolder(View root) {
			rl_integral_zongfen = (RelativeLayout) root.findViewById(R.id.rl_integral_zongfen);
			rl_integral_mingxi = (RelativeLayout) root.findViewById(R.id.rl_integral_mingxi);

			tv_yue = (TextView) root.findViewById(R.id.tv_yue);
			tv_zongfen = (TextView) root.findViewById(R.id.tv_zongfen);

			tv_title = (TextView) root.findViewById(R.id.tv_title);
			tv_time = (TextView) root.findViewById(R.id.tv_time);
			tv_fen = (TextView) root.findViewById(R.id.tv_fen);

			line = root.findViewById(R.id.v_line);

		}
	}

}
