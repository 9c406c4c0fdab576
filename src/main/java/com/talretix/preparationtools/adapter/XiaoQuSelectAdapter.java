/*
 * Renders ShiJuanTeacherOrgList entries as single-choice rows of the item_xiaoqu_ layout, using
 * the context, list and item access inherited from CommonAdapter. Each row shows the entry's name
 * with an icon and text colour chosen from the entry's select flag. Tapping a row makes that entry
 * the only selected one, refreshes the list, then reports the entry to the SelectItem callback if
 * one is set.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.interface_.SelectItem;

import java.util.List;

public class XiaoQuSelectAdapter extends CommonAdapter<ShiJuanTeacherOrgList> implements View.OnClickListener {

    public XiaoQuSelectAdapter(Context context) {
        super(context);
    }

    public XiaoQuSelectAdapter(Context context, List<ShiJuanTeacherOrgList> datas) {
        super(context, datas);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHolder = null;
        if (convertView == null) {
            // Passing parent with false lets the row take its layout parameters from the list
            // without being attached to it here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_xiaoqu_, parent, false);
            viewHolder = new ViewHodler(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHodler) convertView.getTag();
        }
        ShiJuanTeacherOrgList accountBean = (ShiJuanTeacherOrgList) getItem(position);
        // Icon and colour come from the flag alone, so after notifyDataSetChanged every shown row
        // matches the data.
        if (accountBean.isSelect()) {
            viewHolder.ib_delete.setImageResource(R.drawable.icon_selected_on);
            viewHolder.tv_account.setTextColor(mContext.getResources().getColor(R.color.xiaoqu_select));
        } else {
            viewHolder.ib_delete.setImageResource(R.drawable.icon_selected_off);
            viewHolder.tv_account.setTextColor(mContext.getResources().getColor(R.color.text1));
        }
        viewHolder.tv_account.setText(accountBean.getName());

        // The listener is set again on every bind so it captures this position and entry rather
        // than those a reused row held earlier.
        XiaoQuSelectAdapter adapter = this;
        // Single selection: select the tapped item and clear all others
        viewHolder.rl_account_all.setOnClickListener(v -> {
            // Tapping a row already selected changes no flags and skips the refresh but still
            // fires the callback; with A selected, tapping C sets C, clears A and B, redraws, then
            // reports C.
            if (!accountBean.isSelect()) {
                accountBean.setSelect(true);
                for (int i = 0; i < adapter.mDatas.size(); i++) {
                    if (position != i) {
                        adapter.mDatas.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // With no callback set, a tap only changes the selection.
            if (mSelectItem != null) {
                mSelectItem.onSelectItem(accountBean);
            }

        });

        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public class ViewHodler {
        TextView tv_account;
        ImageView ib_delete;
        RelativeLayout rl_account_all;

        public ViewHodler(View view) {
            tv_account = (TextView) view.findViewById(R.id.tv_account);
            ib_delete = (ImageView) view.findViewById(R.id.ib_delete);
            rl_account_all = (RelativeLayout) view.findViewById(R.id.rl_account_all);
        }
    }

    /**
     * Read when a row is tapped, so setting it after rows are bound still takes effect.
     */
    public SelectItem mSelectItem;

    public void setSelectItem(SelectItem selectItem) {
        mSelectItem = selectItem;
    }

}
