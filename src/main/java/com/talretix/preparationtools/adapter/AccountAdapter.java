/*
 * Lists saved accounts by their account text, reusing row views through a ViewHodler stored in
 * each view's tag. Each row's delete icon reports its position through DelPositon.delPosi. A tap
 * on the whole row passes that row's Account_ to setUserNanmeAndPsw. The row tap calls the
 * listener directly, so setDelPositonListener must be called before rows can be tapped.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.Account_;

import java.util.List;

/**
 * Information:我的账户adapter
 */

public class AccountAdapter extends CommonAdapter<Account_> implements View.OnClickListener {
    private DelPositon delPositon;

    public AccountAdapter(Context context) {
        super(context);
    }

    public AccountAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler holder;
        // The layout is inflated only for new rows; recycled rows get their holder back from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_account_, null);
            holder = new ViewHodler(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }

        Account_ bean = (Account_) getItem(position);
        holder.tv_account.setText(bean.getAccount());
        //删除
        holder.ib_delete.setOnClickListener(v -> {
            if (delPositon != null) {
                delPositon.delPosi(position);
            }
        });
        //倒入到登录界面
        holder.rl_account_all.setOnClickListener(v -> delPositon.setUserNanmeAndPsw((Account_) getItem(position)));
        return convertView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account://倒入页面
                break;
        }
    }

    public class ViewHodler {
        TextView tv_account;//账号;
        ImageView ib_delete;//删除按钮
        RelativeLayout rl_account_all;//item整个布局

        public ViewHodler(View view) {
            tv_account = (TextView) view.findViewById(R.id.tv_account);
            ib_delete = (ImageView) view.findViewById(R.id.ib_delete);
            rl_account_all = (RelativeLayout) view.findViewById(R.id.rl_account_all);
        }
    }

    public void setDelPositonListener(DelPositon delPositon) {
        this.delPositon = delPositon;
    }

    public interface DelPositon {
        void delPosi(int position);

        void setUserNanmeAndPsw(Account_ item);
    }

}
