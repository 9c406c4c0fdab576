/*
 * Feeds an expandable list in which each group is one entry of groupList and has a single child
 * row. That child row holds a nested list, backed by its own SubListAdapter, which shows the
 * group's getShiChangZiYuanList items followed by a footer. The group row shows the name with the
 * item count in brackets, plus an arrow that follows the expansion state. In the nested list,
 * tapping the footer asks loadMoreListener for more items of that group, and tapping an item opens
 * the detail activity with that item's id.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New;
import com.talretix.preparationtools.entity.LeiMuChildListEntity;
import com.talretix.preparationtools.entity.PinDaoXingQingEntity;
import com.talretix.preparationtools.interface_.PinDaoLodMoreListener;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.view.ScrollViewWithListView;

import java.util.ArrayList;

public class ExpandAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	ArrayList<PinDaoXingQingEntity.LeiMuListBean> groupList;
	Context context;
	PinDaoLodMoreListener loadMoreListener;

	public ExpandAdapter(Context context,
			ArrayList<PinDaoXingQingEntity.LeiMuListBean> groupList, PinDaoLodMoreListener loadMoreListener) {
		this.groupList = groupList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.loadMoreListener = loadMoreListener;
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Always one child, because all of a group's items are drawn inside one nested list view
		// rather than as separate children.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupList.get(groupPosition).getShiChangZiYuanList()
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createGroupView(parent);
		}
		// Binding runs on every call, recycled views included, so the title and arrow always match
		// the current group and expansion state.
		bindGroupView(groupPosition, convertView, isExpanded);
		return convertView;
	}

	private View createGroupView(ViewGroup parent) {
		return inflater.inflate(R.layout.pindao_listview_group_item, null);
	}

	private void bindGroupView(int groupPosition, View convertView,
			boolean isExpanded) {
		TextView textView = (TextView) convertView
				.findViewById(R.id.group_title);
		ImageButton imageButton = (ImageButton) convertView
				.findViewById(R.id.group_bar);
		/* 设置组名 */
		textView.setText(groupList.get(groupPosition).getLeiMuMingCheng() + " ("
				+ groupList.get(groupPosition).getZiYuanShu() + ")");
		/* 设置三角图标 */
		imageButton.setFocusable(false);
		// The button cannot take focus or clicks, so a tap on it reaches the group row and toggles
		// expansion.
		imageButton.setClickable(false);
		// Down arrow when expanded, right arrow when collapsed.
		if (isExpanded) {
			imageButton
					.setBackground(context.getResources().getDrawable(
							R.drawable.indicator_down));
		} else {
			imageButton
					.setBackground(context.getResources().getDrawable(
							R.drawable.indicator_right));
		}
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		// The layout, footer and sub-adapter are built only when no recycled view is offered. The
		// footer is added just here, so reuse never stacks a second footer.
		if (convertView == null) {
			// 重复使用item
			holder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.pindao_listview_child_item,
					null);
			holder.listView = (ScrollViewWithListView) convertView
					.findViewById(R.id.child_listview);
			
		View footerView = inflater.inflate(R.layout.listview_footview, null);
			holder.listView.addFooterView(footerView);
			holder.footerText = (TextView) footerView.findViewById(R.id.tv);

			Log.i("size = ",
					"childList.get(groupPosition) = "
							+ groupList.get(groupPosition)
									.getShiChangZiYuanList().size());
			// 二级adapter
			holder.subAdapter = new SubListAdapter(context);

			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// The adapter and data are set again on every call, because a recycled holder may have
		// shown another group.
		holder.listView.setAdapter(holder.subAdapter);
		holder.subAdapter.setData(groupList.get(groupPosition)
				.getShiChangZiYuanList());
		// A flag of 0 shows the load-more text and 1 shows the no-more text. Any other value keeps
		// whatever footer text the view had before.
		if(groupList.get(groupPosition).getIsGengDuo() == 0){
			//footView显示加载更多
		    holder.footerText.setText(context.getResources().getString(R.string.mypaper_loadmore));
		} else if(groupList.get(groupPosition).getIsGengDuo() == 1 ){
			holder.footerText.setText(context.getResources().getString(R.string.mypaper_nomore));
		}
		
		SysooLin.log("------>>groupList.get(groupPosition).getIsGengDuo() = "+groupList.get(groupPosition).getIsGengDuo());
		// A new listener is set on each bind so it captures the current groupPosition and replaces
		// the one from the view's earlier group.
		holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// With no header, the footer sits right after the items. For example, with 10
				// items, positions 0 to 9 are items and position 10 is the footer.
				if(position == groupList.get(groupPosition)
						.getShiChangZiYuanList().size()){
					//点击了footview
					if(groupList.get(groupPosition).getIsGengDuo() != 1){
						// The listener is only called while the flag is not 1, so tapping the
						// footer in the no-more state does nothing.
						loadMoreListener.onLoadMore(groupPosition);
					}
				}else{
					
					Intent intent = new Intent(context, Activity_ResourceDetail_New.class);
				     // The "rid" extra carries the tapped item's id, read after casting the item
				     // to LeiMuChildListEntity.
				     intent.putExtra("rid", ((LeiMuChildListEntity )groupList.get(groupPosition)
								.getShiChangZiYuanList().get(position)).getShiChangZiYuanId());
					context.startActivity(intent);
					
					
				}
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Keeps a child row's nested list, footer text and sub-adapter on the row's tag, so a recycled
	 * row reuses them.
	 */
	class ChildViewHolder {
		public ScrollViewWithListView listView;
		public TextView footerText;
		public SubListAdapter subAdapter;
	}
}
