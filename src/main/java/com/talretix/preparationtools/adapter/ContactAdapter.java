/*
 * Fills each row of the given layout from its User. A row view is inflated only when none is
 * recycled. The R.id.name text and the R.id.avatar image are then set from the user.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;

import java.util.List;

/**
 * Friends in rows of the given layout: the avatar and the remark name, else the nickname.
 */
public class ContactAdapter extends ArrayAdapter<User> {

    private final int resource;

    public ContactAdapter(Context context, int resource, List<User> users) {
        super(context, resource, users);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        User user = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        // The name falls through the remark name, then the nickname, then the user name. For
        // example, an empty remark with nickname "abc" shows "abc".
        name.setText(!TextUtil.isEmpty(user.getBeiZhuMing()) ? user.getBeiZhuMing()
                : !TextUtil.isEmpty(user.getNiCheng()) ? user.getNiCheng() : user.getYongHuMing());
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        if (!TextUtil.isEmpty(user.getTouXiang())) {
            // The avatar path is encoded by URLHelper before loading, and the placeholder shows
            // until the image arrives.
            Picasso.get().load(URLHelper.encodedURL(user.getTouXiang()))
                    .placeholder(MyApplication.getInstance().getAvatarPlaceHolder()).into(avatar);
        } else {
            // Loading null still goes through Picasso into this image view. Any request pending on
            // the recycled view is replaced and the placeholder shows, rather than an earlier
            // row's avatar.
            Picasso.get().load((String) null)
                    .placeholder(MyApplication.getInstance().getAvatarPlaceHolder()).into(avatar);
        }
        return convertView;
    }
}
