/*
 * Shows the labels in Dictionary.Notification_LEIXING as a list, with a mark on the row that
 * matches the code passed in the defaulResoutce extra. Tapping a row turns its label into a value
 * with Dictionary.getNotificationValue, hands that value to the WatchListener singleton's
 * notifyUpdate and closes the screen. The choice therefore reaches listeners, not an activity
 * result.
 */
package com.talretix.preparationtools.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.utils.Dictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Activity_Res extends BaseActivity {
	private ListView lv_no;
	private List<String> data;
	private Myadapter adapter;
	private RelativeLayout rl_back_res;
	private int defaulResoutce;


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_back_res:
				finish();
				break;
		}
	}

	@Override
	public void initUtils() {

	}

	@Override
	public void initView() {
		// Defaults to 0 when the caller sends no value.
		defaulResoutce = getIntent().getIntExtra("defaulResoutce", 0);
		Log.e("defaulResoutce", "------" + defaulResoutce + "---------");

		data = new ArrayList<>();
		// addAll copies the array's entries into a separate ArrayList, which the adapter then
		// reads.
		data.addAll(Arrays.asList(Dictionary.Notification_LEIXING));
		rl_back_res = (RelativeLayout) findViewById(R.id.rl_back_res);
		lv_no = (ListView) findViewById(R.id.lv_no);
		adapter = new Myadapter();
		lv_no.setAdapter(adapter);
	}

	@Override
	public void Control() {
		rl_back_res.setOnClickListener(this);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_res);

	}

	class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reports zero rows while data has not been built yet.
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are recycled, so a row is inflated and its views cached in a ViewHolder tag
			// only when convertView is null.
			if (convertView == null) {
				convertView = LayoutInflater.from(Activity_Res.this).inflate(R.layout.item_no, null);
				viewHolder = new ViewHolder();
				viewHolder.tv_nono = (TextView) convertView.findViewById(R.id.tv_nono);
				viewHolder.iv = (ImageView) convertView.findViewById(R.id.im_se);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tv_nono.setText(data.get(position));


			// The mark must be set both ways, visible on the matching label and gone elsewhere,
			// because a recycled row keeps the visibility left by its last use.
			if (Dictionary.Notification(defaulResoutce).equals(data.get(position))) {
				viewHolder.iv.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv.setVisibility(View.GONE);
			}

			// The listener is replaced on every bind, so a recycled row reports its current
			// position, not the one it was built for.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WatchListener.getInstance().notifyUpdate(Dictionary.getNotificationValue(data.get(position)));
					finish();
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView tv_nono;
			ImageView iv;
		}
	}


}
