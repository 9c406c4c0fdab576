/*
 * RecyclerView adapter that shows each string in the list as the text of one TextView, inflated
 * from gridview_item_resource_icon. Clicking a label switches on its text, and all five listed
 * labels end with no action, as does any other text. Item ids are positions, and a null list
 * counts as empty.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.preparationtools.R;

import java.util.ArrayList;

public class ResourceSharingIconAdapter extends RecyclerView.Adapter<ResourceSharingIconAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<String> Data;

    public ResourceSharingIconAdapter(Context context, ArrayList<String> data) {
        this.mContext = context;
        this.Data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false lets the parent's layout params apply while RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.gridview_item_resource_icon, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_icon.setText(Data.get(position));
        // The handler reads Data again at click time with the position captured at bind time, not
        // the text the view currently shows.
        holder.tv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A String switch compares with equals and throws NullPointerException if the
                // entry is null. There is no default, so any text not listed also does nothing.
                switch (Data.get(position)){
                    case "课程内容" :
                        break;
                    case "学习环境" :
                        break;
                    case "教学计划" :
                        break;
                    case "课程评估" :
                        break;
                    case "师幼互动" :
                        break;
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so the adapter can be attached before any data exists.
        return Data == null ? 0 : Data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, so rebinding a recycled holder skips findViewById.
            tv_icon = (TextView) itemView.findViewById(R.id.tv_icon);
        }
    }
}
