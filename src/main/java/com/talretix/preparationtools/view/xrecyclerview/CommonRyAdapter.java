package com.talretix.preparationtools.view.xrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list with one row layout; subclasses fill a row in convert. The
 * list is kept by reference, so changes to it show after notifyDataSetChanged.
 */
public abstract class CommonRyAdapter<T> extends RecyclerView.Adapter<CommonRyViewHolder> {

    protected Context mContext;
    private List<T> mDatas;
    private final int mLayoutId;

    public CommonRyAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public CommonRyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new CommonRyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonRyViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Shows datas (null: none) and refreshes the wrapper, which shows its empty view for none. */
    public abstract void convert(CommonRyViewHolder holder, T t, int position);

    /** The rows shown (the list itself). */
    public List<T> getDatas() {
        return mDatas;
    }

    /** Replaces the rows with the given list (kept by reference). */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /** Replaces the rows (null: none) and refreshes the empty-view wrapper around this adapter. */
    public void setDatasWithEmpty(List<T> datas, EmptyWrapper wrapper) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        wrapper.notifyDataSetChanged();
    }

    /** Appends the rows and refreshes the empty-view wrapper around this adapter. */
    public void addListWithEmpty(List<T> datas, EmptyWrapper wrapper) {
        if (mDatas == null) {
            mDatas = new ArrayList<T>();
        }
        mDatas.addAll(datas);
        wrapper.notifyDataSetChanged();
    }

    public void clearAll() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }
}
