package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Section lists whose sizes drive header and divider placement; totalList holds all rows in
	 * display order.
	 */
	protected List<GroupInfo> cJianList_;
	protected List<GroupInfo> jRuList_;
	protected List<GroupInfo> totalList;
	protected List<GroupInfo> tmp_specialList;
	protected List<GroupInfo> tmp_teamList;
	/**
	 * createdCount is not read; with team and special empty, the created section starts at row 0
	 * and the joined section starts at createdList_.size().
	 */
	public GroupAdapter(Context context,
			int createdCount, List<GroupInfo> joinList_,
						List<GroupInfo> createdList_) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.cJianList_=new ArrayList<GroupInfo>();
		this.jRuList_=new ArrayList<GroupInfo>();
		this.totalList=new ArrayList<GroupInfo>();
		this.tmp_specialList =new ArrayList<GroupInfo>();
		this.tmp_teamList =new ArrayList<GroupInfo>();
		this.cJianList_ = createdList_;
		this.jRuList_ = joinList_;
		totalList.addAll(createdList_);
		totalList.addAll(joinList_);
	}

	/**
	 * Leaves every list empty until setList; inflater stays unset, which getView tolerates because
	 * it inflates through context.
	 */
	public GroupAdapter(Context context){
		this.context=context;
		this.cJianList_=new ArrayList<GroupInfo>();
		this.jRuList_=new ArrayList<GroupInfo>();
		this.totalList=new ArrayList<GroupInfo>();
		this.tmp_specialList =new ArrayList<GroupInfo>();
		this.tmp_teamList =new ArrayList<GroupInfo>();
	}

	@Override
	public int getCount() {
		return totalList.size();
	}

	@Override
	public GroupInfo getItem(int position) {
		return totalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=View.inflate(context, R.layout.row_group_temp, null);
			viewHolder.tv_wchuangjian_wjiaru =(TextView) convertView.findViewById(R.id.tv_wchuangjian_wjiaru);
			viewHolder.name=(TextView) convertView.findViewById(R.id.name);
			viewHolder.avatar=(RoundedImageView) convertView.findViewById(R.id.avatar);
			viewHolder.view_divider=convertView.findViewById(R.id.view_divider);
			viewHolder.view_line=convertView.findViewById(R.id.view_line);
			viewHolder.ll_name=(LinearLayout) convertView.findViewById(R.id.ll_name);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}

		// Header rows sit at each section's start offset; for example, with 2 team, 1 special, 3
		// created and 4 joined groups, headers appear at rows 0, 2, 3 and 6. Each branch also
		// needs its section to be non-empty, so an empty section gets no header.
		if(position==0&& tmp_teamList.size()!=0){
			viewHolder.view_line.setBackgroundDrawable(context.getResources().getDrawable(R.color.green_38c772));
			viewHolder.ll_name.setVisibility(View.VISIBLE);
			viewHolder.tv_wchuangjian_wjiaru.setText("班组群");
		}else if(position==tmp_teamList.size()&& tmp_specialList.size()!=0){
			viewHolder.view_line.setBackgroundDrawable(context.getResources().getDrawable(R.color.red_fd4d4b));
			viewHolder.ll_name.setVisibility(View.VISIBLE);
			viewHolder.tv_wchuangjian_wjiaru.setText("特殊照顾群");
		}else if(position==tmp_teamList.size()+ tmp_specialList.size()&&cJianList_.size()!=0){
			viewHolder.view_line.setBackgroundDrawable(context.getResources().getDrawable(R.color.blue_0091ff));
			viewHolder.ll_name.setVisibility(View.VISIBLE);
			viewHolder.tv_wchuangjian_wjiaru.setText("我创建的群");
		}else if(position==tmp_teamList.size()+ tmp_specialList.size()+cJianList_.size()&&jRuList_.size()!=0){
			viewHolder.view_line.setBackgroundDrawable(context.getResources().getDrawable(R.color.red_ff7200));
			viewHolder.ll_name.setVisibility(View.VISIBLE);
			viewHolder.tv_wchuangjian_wjiaru.setText("我加入的群");
		}else{
			viewHolder.ll_name.setVisibility(View.GONE);
		}

		// Hides the divider on the last row of the team, special and created sections; with the
		// counts 2, 1, 3 and 4 above, that is rows 1, 2 and 5. The last joined row keeps its
		// divider. Because && binds tighter than ||, the non-empty check applies only to the
		// created-section test.
		if((position==tmp_teamList.size()-1&&tmp_teamList.size()!=0)
				||position==tmp_teamList.size()+ tmp_specialList.size()-1
				||(position==tmp_teamList.size()+ tmp_specialList.size()+cJianList_.size()-1)&&cJianList_.size()!=0){
			viewHolder.view_divider.setVisibility(View.GONE);
		}else{
			viewHolder.view_divider.setVisibility(View.VISIBLE);
		}

		viewHolder.name.setText(getItem(position).getMingCheng());
		// Picasso shows default_avatar while the image loads and also when loading fails.
		Picasso.get().load(getItem(position).getTouXiang())
				.placeholder(R.drawable.default_avatar)
				.error(R.drawable.default_avatar)
				.into(viewHolder.avatar);

		return convertView;
	}
	static class ViewHolder {
		TextView tv_wchuangjian_wjiaru;
		TextView name;
		RoundedImageView avatar ;
		View view_divider;
		View view_line;
		LinearLayout ll_name;
	}

	/**
	 * totalList must be filled in the order team, special, created, joined, because getView
	 * computes section offsets in exactly that order. All elements are copied into the adapter's
	 * own lists before notifyDataSetChanged redraws.
	 */
	public void setList(List<GroupInfo> cJianList,List<GroupInfo> jRuList, List<GroupInfo> specialList, List<GroupInfo> teamList) {
		cJianList_.clear();
		jRuList_.clear();
		totalList.clear();
		cJianList_.addAll(cJianList);
		jRuList_.addAll(jRuList);
		tmp_specialList.clear();
		tmp_teamList.clear();
		tmp_specialList.addAll(specialList);
		tmp_teamList.addAll(teamList);
		totalList.addAll(teamList);
		totalList.addAll(specialList);
		totalList.addAll(cJianList_);
		totalList.addAll(jRuList_);
		notifyDataSetChanged();
	}

}
