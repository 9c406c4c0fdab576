/*
 * Generic base for list adapters that keep their rows in myList and leave getView to subclasses.
 * setList replaces the list reference, while addItem and addList append, creating the list on
 * first use. Each of the three then calls notifyDataSetChanged.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListItemAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> myList;
	public ListItemAdapter(Context context){
		this.context=context;
	}

	public List<T> getList() {
		return myList;
	}

	/**
	 * 填充列表数据
	 * @param myList
	 */
	public void setList(List<T> myList) {
		// Keeps the caller's list itself, so changes the caller makes later show up on the next
		// redraw; null is allowed and counts as empty.
		this.myList = myList;
		notifyDataSetChanged();
	}

	/**
	 * 增加一条数据
	 * @param item
	 */
	public void addItem(T item) {
		// The list is created here on first use, so items can be added before setList is ever
		// called.
		if (myList==null) {
			myList=new ArrayList<T>();
		}
		myList.add(item);
		notifyDataSetChanged();
	}

	/**
	 * 增加多条数据
	 * @param items
	 */
	public void addList(List<T> items) {
		if (myList==null) {
			myList=new ArrayList<T>();
		}
		myList.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * 判断列表是否为空
	 * @return
     */
	public Boolean isNull(){
		return myList==null||myList.size()==0;
	}

	@Override
	public int getCount() {
		return myList == null ? 0 : myList.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this does not check for null, so call it only with a position below
		// getCount.
		return myList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

}
