/*
 * Builds a list of filter rows, each showing a header from listHEAD and a grid of options from the
 * matching entry of listChild, drawn by a MyGridShaiXuanAdapterTwo. The selected option of each
 * row is kept in hashMap under the row index (0, 1, 2), starts as "全部", and is passed to the grid
 * to highlight. Clicks in a grid come back through that row's IonClickListenerIml, which records
 * the chosen name and forwards the row and option index to the listener given to
 * setOnButtonClickListener. clearFilter, resetForSingleFilter and reFreshDate rewrite listChild
 * and hashMap, then call notifyDataSetChanged so the rows bind again.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.interface_.IOnButtonClickListener;
import com.talretix.preparationtools.interface_.IOnButtonClickListener_;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.view.ScrollViewWithGridView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MyShaiXuanAdapter extends BaseAdapter {
	Context context;

	List<String> listHEAD;
	List<List<String>> listChild;

	/**
	 * listChild must hold at least as many lists as listHEAD has headers, because getView indexes
	 * both by the same row position.
	 */
	public MyShaiXuanAdapter(Context context, List<String> listHEAD, List<List<String>> listChild) {
		super();
		this.context = context;
		this.listHEAD = listHEAD;
		this.listChild = listChild;
		
		hashMap=new HashMap<Integer, String>();
		hashMap.put(0, "全部");
		hashMap.put(1, "全部");
		hashMap.put(2, "全部");
		
	}
	
	/**
	 * Restores the three option lists from Dictionary and resets every row selection to "全部"; when
	 * listChild is null the list rebuild is skipped but the selections are still reset.
	 */
	public void clearFilter(){
		if(this.listChild!=null){
			this.listChild.clear();
		    this.listChild.add(Arrays.asList(Dictionary.XUE_DUAN));
	        this.listChild.add(Arrays.asList(Dictionary.NIAN_JI));
	        this.listChild.add(Arrays.asList(Dictionary.XUE_KE));
		}
		
		hashMap.put(0, "全部");
		hashMap.put(1, "全部");
		hashMap.put(2, "全部");
		
		this.notifyDataSetChanged();
	}
	
	/**
	 * Resets only the rows whose flag is true; the false branches write back the current value, so
	 * it stays as it was. A change in the first row also restores all three option lists, e.g.
	 * (true, false, false) resets row 0 and the lists but keeps the selections of rows 1 and 2.
	 */
	public void resetForSingleFilter(boolean xueduanChanged,boolean nianjiChaned,boolean xuekeChanged){
		
		if(xueduanChanged){
			if(this.listChild!=null){
				this.listChild.clear();
			    this.listChild.add(Arrays.asList(Dictionary.XUE_DUAN));
		        this.listChild.add(Arrays.asList(Dictionary.NIAN_JI));
		        this.listChild.add(Arrays.asList(Dictionary.XUE_KE));
			}
			hashMap.put(0, "全部");
		}else{
			hashMap.put(0, hashMap.get(0));
		}
		
		if(nianjiChaned){
			hashMap.put(1, "全部");
		}else{
			hashMap.put(1, hashMap.get(1));
		}
		
		if(xuekeChanged){
			hashMap.put(2, "全部");
		}else{
			hashMap.put(2, hashMap.get(2));
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * Picks the third row's options from the first-row value: "小学" switches to XUE_KE_XIAO_XUE,
	 * "全部" restores XUE_KE, and any other value leaves listChild unchanged. xueduan must be
	 * non-null because equals is called on it.
	 */
	public void reFreshDate(String xueduan,String nianji,String xueke){
		
		if(xueduan.equals("全部")){
			if(this.listChild!=null){
				this.listChild.clear();
			    this.listChild.add(Arrays.asList(Dictionary.XUE_DUAN));
		        this.listChild.add(Arrays.asList(Dictionary.NIAN_JI));
		        this.listChild.add(Arrays.asList(Dictionary.XUE_KE));
			}
		}else if(xueduan.equals("小学")){
			if(this.listChild!=null){
				this.listChild.clear();
			    this.listChild.add(Arrays.asList(Dictionary.XUE_DUAN));
		        this.listChild.add(Arrays.asList(Dictionary.NIAN_JI));
		        this.listChild.add(Arrays.asList(Dictionary.XUE_KE_XIAO_XUE));
			}
		}
		hashMap.put(0, xueduan);
		hashMap.put(1, nianji);
		hashMap.put(2, xueke);
		
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listHEAD.size();
	}

	@Override
	public String getItem(int position) {
		return listHEAD.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled through ViewHolder, so each binding must overwrite the header, the
	 * listener's row index, the remembered selection and the options; otherwise a reused view
	 * would show or report the previous row.
	 */
	@Override
	public View getView(final int parentPosition, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.item_shaixuan, null);
			holder.scrollViewWithGridView = (ScrollViewWithGridView) view.findViewById(R.id.gridview);
			holder.tv_shaixuan = (TextView) view.findViewById(R.id.tv_shaixuan);
			holder.myGridAdapter = new MyGridShaiXuanAdapterTwo(context);
			holder.ionClickListenerIml=new IonClickListenerIml();
			holder.scrollViewWithGridView.setAdapter(holder.myGridAdapter);
			view.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
			view = convertView;
		}
		holder.tv_shaixuan.setText(listHEAD.get(parentPosition));
		holder.ionClickListenerIml.parentPosition=parentPosition;
		
		  // Rows without a hashMap entry, index 3 and up, get an empty selection.
		  if(hashMap.get(parentPosition)!=null){
			  holder.myGridAdapter.setRember(hashMap.get(parentPosition));
	        }else{
	        	holder.myGridAdapter.setRember("");
	        }
		holder.myGridAdapter.setRefresh(listChild.get(parentPosition));
		holder.myGridAdapter.setOnButtonClickListener(holder.ionClickListenerIml);
		
		return view;
	}

	class ViewHolder {
		ScrollViewWithGridView scrollViewWithGridView;
		TextView tv_shaixuan;
		MyGridShaiXuanAdapterTwo myGridAdapter;
		IonClickListenerIml ionClickListenerIml;
	}

	public HashMap<Integer, String> hashMap;// 记录每一行选中的项
	
	class IonClickListenerIml implements IOnButtonClickListener_ {
		public int parentPosition;
		public int childPosition;
		
		@Override
		public void onButtonClicked(int position, int childPosition,int stu) {
		}
		@Override
		public void onButtonClicked(int position) {
			if (onButtonClickListener != null) {
				onButtonClickListener.onButtonClicked(parentPosition, position, 0);
			}
		}
		/**
		 * Records the chosen name so the grid highlights it on the next getView, but only when an
		 * outer listener is set; the option index is forwarded with 0 as the third argument.
		 */
		@Override
		public void onClicked(int position, String name) {
			if (onButtonClickListener != null) {
				onButtonClickListener.onButtonClicked(parentPosition, position, 0);
				hashMap.put(parentPosition, name);
			}
		}
		
	}

	// 定义监听器对象和注册监听器的方法
	IOnButtonClickListener onButtonClickListener;

	public void setOnButtonClickListener(IOnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}
	
}
