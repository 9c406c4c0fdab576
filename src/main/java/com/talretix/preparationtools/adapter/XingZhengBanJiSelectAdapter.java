/*
 * Renders class-group entries as single-choice rows of the item_xiaoqu_ layout, using the context,
 * list and item access inherited from CommonAdapter. Each row shows the class group name, with an
 * icon and text colour chosen from the entry's select flag. A tap marks that entry as the only
 * selected one, refreshes the list, then passes the entry to the SelectItemXingZhengBanJi callback
 * if set.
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
import com.talretix.preparationtools.interface_.SelectItemXingZhengBanJi;
import com.talretix.preparationtools.mvp.model.bean.ClassGroupStuEvaluateBean;

import java.util.List;

public class XingZhengBanJiSelectAdapter extends CommonAdapter<ClassGroupStuEvaluateBean.ClassGroupListBean> implements View.OnClickListener {


    public XingZhengBanJiSelectAdapter(Context context, List<ClassGroupStuEvaluateBean.ClassGroupListBean> datas) {
        super(context, datas);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XingZhengBanJiSelectAdapter.ViewHodler viewHolder = null;
        if (convertView == null) {
            // Passing parent with false gives the row the list's layout parameters without
            // attaching it here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_xiaoqu_, parent, false);
            viewHolder = new XingZhengBanJiSelectAdapter.ViewHodler(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (XingZhengBanJiSelectAdapter.ViewHodler) convertView.getTag();
        }
        ClassGroupStuEvaluateBean.ClassGroupListBean accountBean = (ClassGroupStuEvaluateBean.ClassGroupListBean) getItem(position);
        // Icon and colour follow the select flag only, so a refresh brings every shown row in line
        // with the data.
        if (accountBean.isSelect()) {
            viewHolder.ib_delete.setImageResource(R.drawable.icon_selected_on);
            viewHolder.tv_account.setTextColor(mContext.getResources().getColor(R.color.xiaoqu_select));
        } else {
            viewHolder.ib_delete.setImageResource(R.drawable.icon_selected_off);
            viewHolder.tv_account.setTextColor(mContext.getResources().getColor(R.color.text1));
        }
        viewHolder.tv_account.setText(accountBean.getClassGroupName());

        // The listener is set again on every bind so it captures this position and entry, not
        // those a reused row was bound to before.
        XingZhengBanJiSelectAdapter adapter = this;
        // Single selection: select the tapped item and clear all others
        viewHolder.rl_account_all.setOnClickListener(v -> {
            // Tapping the row already selected leaves the flags and skips the refresh but still
            // reports the entry; with groups A (selected), B and C, tapping B sets B, clears A and
            // C, redraws and reports B.
            if (!accountBean.isSelect()) {
                accountBean.setSelect(true);
                for (int i = 0; i < adapter.mDatas.size(); i++) {
                    if (position != i) {
                        adapter.mDatas.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // When no callback is set, a tap only changes the selection.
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
     * Read at tap time, so it may be set before or after rows are bound.
     */
    public SelectItemXingZhengBanJi mSelectItem;

    public void setSelectItem(SelectItemXingZhengBanJi selectItem) {
        mSelectItem = selectItem;
    }

}
