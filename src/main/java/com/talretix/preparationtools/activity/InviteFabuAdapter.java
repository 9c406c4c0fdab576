/*
 * List adapter that shows one row per user, with a rounded 100×100 avatar, the nickname and a
 * checkbox. Each row's checked state is kept in the caller's checkboxStates list at the same
 * position, so that list must be at least as long as mDatas. getView reads the state when it binds
 * a row and writes it back whenever the box is toggled, which lets ticks survive view recycling;
 * refresh simply re-binds visible rows.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.State;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class InviteFabuAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<User> mDatas;

    /**
     * Both lists are held by reference, so the caller can read selections from checkboxStates and
     * change mDatas before calling refresh.
     */
    public InviteFabuAdapter(Context mContext, ArrayList<User> mDatas, ArrayList<State> checkboxStates) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.checkboxStates = checkboxStates;
    }


    private ArrayList<State> checkboxStates;

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports 0 whenever ListUtil treats mDatas as empty, so a null list shows no rows.
        return ListUtil.isEmpty(mDatas) ? 0 : mDatas.size();
    }

    @Override
    public User getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated rows keep their views in a ViewHolder tag, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.item_invite_fabu, null);
            holder.iv_avatar = (RoundedImageView) convertView.findViewById(R.id.iv_avatar);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(getItem(position).getNiCheng());
        Picasso.get().load(URLHelper.encodedURL(getItem(position).getTouXiang())).error(MyApplication.getInstance().getAvatarPlaceHolder()).placeholder(MyApplication.getInstance().getAvatarPlaceHolder()).resize(100, 100).into(holder.iv_avatar);

        // The new listener is attached before setChecked. Otherwise setChecked on a recycled row
        // would fire the old listener and write this row's value into the previous position's
        // state.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                /**记录该position位置数据的选中状态*/
                if (isChecked) {
                    checkboxStates.get(position).isChecked = true;
                } else {
                    checkboxStates.get(position).isChecked = false;
                }

            }
        });
        /**从states的集合中取出该条数据的原始选中状态*/
        holder.checkbox.setChecked(checkboxStates.get(position).isChecked);
        return convertView;
    }

    private static class ViewHolder {

        RoundedImageView iv_avatar;
        TextView tv_name;
        CheckBox checkbox;
    }
}
